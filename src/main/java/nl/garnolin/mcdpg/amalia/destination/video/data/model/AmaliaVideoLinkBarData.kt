package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Section component; productionCount and link may be null, and every other field is required.
 */
internal data class AmaliaVideoLinkBarData(
    val contentId: String,
    val urn: String,
    val text: String,
    val imageUrl: String,
    val productionCount: Int?,
    val favouriteEnabled: Boolean,
    val pushEnabled: Boolean,
    val link: AmaliaVideoNavLink?,
    val pageConfig: AmaliaVideoPageConfig,
) : AmaliaVideoSectionComponent
