package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.flow.first
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.podcast.PodcastPlayableFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Starts a podcast episode (or any playable) on the shared player, after the host allows it. */
internal class PodcastAutoPlayHandler(
    private val playableFactory: PodcastPlayableFactory,
    private val audioPlayerFactory: AudioPlayerFactory,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) {
    private var player: AmaliaAudioPlayer? = null

    suspend fun handle(podcastId: String, checkAuth: Boolean = true) {
        when (val result = playableFactory.create(podcastId)) {
            is AmaliaResult.Failure -> log("Cannot play podcast $podcastId", result.e)
            is AmaliaResult.Success -> play(result.value, checkAuth)
        }
    }

    suspend fun play(playable: AmaliaAudioPlayable, checkAuth: Boolean) {
        player?.dispose()
        val player = audioPlayerFactory.create(playable)
        this.player = player
        // The first state arrives once the player is connected to the shared player; commands before it are dropped.
        player.stateFlow.first()
        if (checkAuth) audioAuthGateStarter.playAudioContent(player) {} else player.play()
    }
}
