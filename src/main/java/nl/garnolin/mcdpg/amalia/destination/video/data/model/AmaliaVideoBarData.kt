/*
 * A bar-style video tile whose duration is a preformatted string, not a number.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoBarData(
    val id: String,
    val title: String,
    val duration: String,
    val imageUrl: String,
    val isPlaying: Boolean = false,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
    val authMarkerType: AmaliaVideoAuthType = AmaliaVideoAuthType.None,
) : AmaliaVideoTileComponent
