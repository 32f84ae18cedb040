/*
 * Bundles the identifiers, text, images, navigation link, counts and push or favourite flags of
 * one featured item into an AmaliaVideoFeaturedComponent, with a Type value naming its kind.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.model.Image

data class AmaliaVideoHeroData(
    val id: String,
    val urn: String,
    val title: String,
    val description: String,
    val posterImageUrl: String,
    val callToActionText: String?,
    val callToActionLink: AmaliaVideoNavLink?,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
    val videoUrl: String?,
    val productionCount: Int?,
    val pushEnabled: Boolean,
    val favouriteEnabled: Boolean,
    val backgroundImage: Image?,
    val videoThumbnail: Image?,
    val pageConfig: AmaliaVideoPageConfig,
    val type: Type,
) : AmaliaVideoFeaturedComponent {
    /**
     * Set once at construction and false for both a null and an empty videoUrl, so callers need
     * only this one check.
     */
    val hasVideo: Boolean = !videoUrl.isNullOrEmpty()

    enum class Type {
        Featured,
        Show,
        Channel,
        Segment,
        Keyword,
        Album,
        Unknown,
    }
}
