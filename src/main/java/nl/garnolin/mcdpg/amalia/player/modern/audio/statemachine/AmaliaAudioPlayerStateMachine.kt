/*
 * Turns the shared Media3 player's readings into a playback state for one media item and tells
 * listeners when that state changes. While the item owns the player, its real state is read; while
 * another item owns it, Playing and Buffering freeze into Paused and every other state is kept.
 * Callers add and remove listeners themselves, and update calls them synchronously.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerProgress

fun interface AmaliaAudioPlayerStateListener {
    fun onState(state: AmaliaAudioPlayerState)
}

/** The playback state of one media item, read from the shared Media3 player while it holds the item. */
class AmaliaAudioPlayerStateMachine(private val mediaId: String) {
    private val listeners = mutableListOf<AmaliaAudioPlayerStateListener>()
    /**
     * Starts Inactive and is replaced only inside update.
     */
    var state: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(mediaId)
        private set

    fun addListener(listener: AmaliaAudioPlayerStateListener) {
        listeners += listener
    }

    fun removeListener(listener: AmaliaAudioPlayerStateListener) {
        listeners -= listener
    }

    /** Reads the player's state; while another item holds the player, a running state turns Paused. */
    fun update(player: Player, isOwner: Boolean) {
        val current = state.playbackState
        val next = if (isOwner) read(player) else when (current) {
            is Content.Playing -> Content.Paused(current.progress)
            is Content.Buffering -> Content.Paused(current.progress)
            else -> current
        }
        // Data class equality decides this, so a Playing state with the same progress reaches no
        // listener, while any new position does.
        if (next != current) {
            state = AmaliaAudioPlayerState(mediaId, next)
            // Iterates over a copy so that a listener can remove itself while it is being called.
            listeners.toList().forEach { it.onState(state) }
        }
    }

    private fun read(player: Player): AmaliaAudioPlayerPlaybackState {
        // A duration that isn't positive, as Media3 reports while the length is unknown, becomes
        // 0.
        val duration = player.duration.takeIf { it > 0 } ?: 0L
        // Turns Media3's 0 to 100 percentage into a fraction, so 45 becomes 0.45.
        val progress = AmaliaPlayerProgress(player.currentPosition, duration, player.bufferedPercentage / 100f)
        val error = player.playerError
        // Branch order matters: an error wins over everything, and an ended player reads as
        // Completed with its position moved to the full duration.
        return when {
            error != null -> Content.Error(AmaliaAudioNetworkException(error))
            player.playbackState == Player.STATE_ENDED -> Content.Completed(progress.copy(positionMillis = duration))
            player.isPlaying -> Content.Playing(progress)
            player.playbackState == Player.STATE_BUFFERING && player.playWhenReady -> Content.Buffering(progress)
            // An idle player that isn't set to play keeps the previous state rather than flipping
            // it to Paused.
            player.playbackState == Player.STATE_IDLE && !player.playWhenReady -> state.playbackState
            else -> Content.Paused(progress)
        }
    }
}

class AmaliaAudioPlayerStateMachineFactory {
    fun create(mediaId: String) = AmaliaAudioPlayerStateMachine(mediaId)
}
