/*
 * A video section banner with per-size image URLs, link title, navigation link and teaser
 * metadata.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoBannerData(
    val id: String,
    val imageUrls: Map<ImageSize, String>,
    val linkTitle: String,
    val link: AmaliaVideoNavLink,
    val metaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoSectionComponent {
    /**
     * Keys for imageUrls; a banner may hold any subset of these sizes.
     */
    enum class ImageSize {
        Undefined,
        ExtraSmall,
        Small,
        Medium,
        Large,
        ExtraLarge,
    }
}
