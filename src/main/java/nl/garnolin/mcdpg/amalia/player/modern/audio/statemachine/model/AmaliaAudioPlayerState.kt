/*
 * Models a media item's player state as its id plus a sealed playback state: Inactive, which
 * createState gives as the default, or one of the Content states. Every Content state except Error
 * carries a progress, and Error carries the exception instead.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerProgress

data class AmaliaAudioPlayerState(val mediaId: String, val playbackState: AmaliaAudioPlayerPlaybackState)

sealed interface AmaliaAudioPlayerPlaybackState {
    object Inactive : AmaliaAudioPlayerPlaybackState

    sealed interface Content : AmaliaAudioPlayerPlaybackState {
        data class Paused(val progress: AmaliaPlayerProgress) : Content
        data class Playing(val progress: AmaliaPlayerProgress) : Content
        data class Buffering(val progress: AmaliaPlayerProgress) : Content
        data class Completed(val progress: AmaliaPlayerProgress) : Content
        data class Seeking(val progress: AmaliaPlayerProgress) : Content
        data class Error(val exception: Throwable) : Content
    }
}

object AmaliaAudioPlayerStateDefault {
    fun createState(mediaId: String) = AmaliaAudioPlayerState(mediaId, AmaliaAudioPlayerPlaybackState.Inactive)
}
