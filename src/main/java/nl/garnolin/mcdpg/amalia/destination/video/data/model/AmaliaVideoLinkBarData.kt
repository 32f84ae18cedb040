/*
 * Immutable section component describing a link bar; productionCount and link may be null, while
 * pageConfig and both toggle flags are always required.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoLinkBarData(
    val id: String,
    val urn: String,
    val title: String,
    val image: String,
    val productionCount: Int?,
    val favouriteEnabled: Boolean,
    val pushEnabled: Boolean,
    val link: AmaliaVideoNavLink?,
    val pageConfig: AmaliaVideoPageConfig,
) : AmaliaVideoSectionComponent
