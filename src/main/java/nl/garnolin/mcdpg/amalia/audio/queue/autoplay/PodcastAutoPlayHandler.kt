package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import nl.garnolin.mcdpg.amalia.audio.playback.podcast.PodcastPlayableFactory
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Starts a podcast episode on the shared player, after the host allows it. */
internal class PodcastAutoPlayHandler(
    private val playableFactory: PodcastPlayableFactory,
    private val audioPlayerFactory: AudioPlayerFactory,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) {
    private var player: AmaliaAudioPlayer? = null

    suspend fun handle(podcastId: String) {
        when (val result = playableFactory.create(podcastId)) {
            is AmaliaResult.Failure -> log("Cannot play podcast $podcastId", result.e)
            is AmaliaResult.Success -> {
                player?.dispose()
                val player = audioPlayerFactory.create(result.value)
                this.player = player
                audioAuthGateStarter.playAudioContent(player) {}
            }
        }
    }
}
