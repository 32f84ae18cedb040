/*
 * Builds audio players that share one controller holder, connected-player factory and dispatcher.
 * Each player it returns starts connecting to the shared controller as soon as it is constructed.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SharedMediaControllerHolder

class AudioPlayerFactory(
    private val sharedMediaControllerHolder: SharedMediaControllerHolder,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher
) {

    /**
     * Nothing is cached, so two calls with the same playable yield two separate players.
     */
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        return AmaliaAudioPlayerImpl(
            playable,
            sharedMediaControllerHolder,
            connectedAudioPlayerFactory,
            mainDispatcher
        )
    }
}
