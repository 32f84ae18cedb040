/*
 * Binds one playable to the shared Media3 player and keeps its pooled state machine current. Each
 * Media3 event calls refresh, which pushes the player and ownership into the state machine. While
 * this item owns the player and plays, refresh also runs a ticker so that position updates arrive
 * between events. Listeners go to the shared state machine and are tracked here, so dispose can
 * remove exactly those. The factory pairs a per-playable controller with the pool's machine, and a
 * preferences-backed repository keeps the chosen playback speed.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import android.content.Context
import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine

/** A player of one playable bound to the connected Media3 controller; feeds the item's state machine. */
class ConnectedAudioPlayer(
    private val controller: PlayableMediaController,
    private val stateMachine: AmaliaAudioPlayerStateMachine,
    coroutineDispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(coroutineDispatcher)
    /**
     * Only the listeners this player added; the shared state machine may have others.
     */
    private val listeners = mutableListOf<AmaliaAudioPlayerStateListener>()
    private var ticker: Job? = null

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = refresh()
    }

    init {
        // Registration and the first refresh run on the player thread, as Media3 requires.
        controller.onPlayerThread {
            controller.controller.addListener(playerListener)
            refresh()
        }
    }

    /** Updates the state; while playing, the position is read again every half second. */
    private fun refresh() {
        stateMachine.update(controller.controller, controller.isOwner)
        if (controller.isOwner && controller.controller.isPlaying) {
            // At most one ticker: repeated events while playing don't start another. It ticks
            // every 500 ms, twice a second.
            if (ticker?.isActive != true) {
                ticker = scope.launch {
                    while (isActive) {
                        delay(TICK_MILLIS)
                        stateMachine.update(controller.controller, controller.isOwner)
                    }
                }
            }
        } else {
            // Pausing, ending or losing ownership stops the ticker.
            ticker?.cancel()
        }
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        listeners += listener
        stateMachine.addListener(listener)
        // Posts the current state so a new listener gets it without waiting for a change.
        controller.onPlayerThread { listener.onState(stateMachine.state) }
    }

    fun play() = controller.play()
    fun pause() = controller.pause()
    fun seek(positionMillis: Long) = controller.seek(positionMillis)
    fun stop() = controller.stop()
    fun setPlaybackSpeed(speed: Float) = controller.setPlaybackSpeed(speed)
    fun setVolume(volume: Float) = controller.setVolume(volume)

    /**
     * Also cancels the ticker. The shared state machine stays; only this player's listeners leave
     * it.
     */
    fun dispose() {
        scope.cancel()
        controller.onPlayerThread { controller.controller.removeListener(playerListener) }
        listeners.forEach(stateMachine::removeListener)
        listeners.clear()
    }

    private companion object {
        const val TICK_MILLIS = 500L
    }
}

class ConnectedAudioPlayerFactory(
    private val playableMediaControllerFactory: PlayableMediaControllerFactory,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val audioPlayerStateMachinePool: AmaliaAudioPlayerStateMachinePool,
) {
    /**
     * Two players of the same media id get the same machine, so they see the same state.
     */
    fun create(playable: AmaliaAudioPlayable, controller: Player) = ConnectedAudioPlayer(
        playableMediaControllerFactory.create(playable, controller),
        audioPlayerStateMachinePool.get(playable),
        coroutineDispatcher,
    )
}

/** The playback speed the listener chose last, kept across sessions. */
class AudioPlaybackSpeedRepository(context: Context) {
    private val preferences = context.getSharedPreferences("amalia_playback_speed", Context.MODE_PRIVATE)

    /**
     * 1 until a speed is stored.
     */
    var speed: Float
        get() = preferences.getFloat("speed", 1f)
        set(value) = preferences.edit().putFloat("speed", value).apply()
}
