package nl.garnolin.mcdpg.amalia.player.modern.audio.model

import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.tracking.AmaliaTrackingParameters

/** One audio item to play: its id, stream URL and what to show while it plays. */
data class AmaliaAudioPlayable(
    val publicationId: String,
    val playbackType: PlaybackType.Audio,
    val duration: Long,
    val url: String,
    val imageUrl: String?,
    val title: String,
    val shareInfo: ShareInfo?,
    val trackingParameters: AmaliaTrackingParameters,
) {
    val mediaId: String get() = publicationId
    val type: PlaybackType.Audio get() = playbackType
}
