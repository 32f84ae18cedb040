package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Images are keyed by size, and a size without an entry has no image.
 */
internal data class AmaliaVideoBannerData(
    val id: String,
    val images: Map<ImageSize, String>,
    val linkTitle: String,
    val linkUrl: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoSectionComponent {
    enum class ImageSize {
        Undefined,
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge,
    }
}
