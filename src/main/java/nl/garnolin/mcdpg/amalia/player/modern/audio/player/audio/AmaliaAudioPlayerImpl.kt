/*
 * Wraps a connected audio player that is built once a shared media controller is available,
 * forwards playback commands to it, and republishes its state changes. The constructor asks the
 * controller holder for the controller. Its callback builds the connected player, attaches a
 * listener that stores each state and emits it on a replayed shared flow, and then stores the
 * player. Until then, commands are logged and dropped. Disposing prevents later creation, cancels
 * pending emissions and disposes the connected player.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SharedMediaControllerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class AmaliaAudioPlayerImpl(
    override val playable: AmaliaAudioPlayable,
    private val sharedMediaControllerHolder: SharedMediaControllerHolder,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher
) : AmaliaAudioPlayer {

    /**
     * Null until the controller callback stores it; withPlayer reads it once per command.
     */
    private var connectedAudioPlayer: ConnectedAudioPlayer? = null
    /**
     * Volatile so the flag set by dispose is seen by the controller callback whichever thread runs
     * it.
     */
    @Volatile
    private var isDisposed = false
    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Starts as the default state for the playable's media id, so state is readable before
     * anything is reported; the flow, by contrast, replays nothing until the first reported state.
     */
    private var currentPlayerState: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(playable.mediaId)

    /**
     * A replay of one hands each new collector the latest state; with SUSPEND, emit can wait on
     * slow collectors, which is why the listener launches emissions instead of calling emit
     * directly.
     */
    private val playerStateFlowMutable = MutableSharedFlow<AmaliaAudioPlayerState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    private val sharedStateFlow: SharedFlow<AmaliaAudioPlayerState> = playerStateFlowMutable.asSharedFlow()

    init {
        connectAudioPlayer()
    }

    private fun connectAudioPlayer() {
        sharedMediaControllerHolder.withController { sharedMediaController ->
            if (isDisposed) return@withController
            val player = connectedAudioPlayerFactory.create(playable, sharedMediaController)
            player.addStateListener(
                AmaliaAudioPlayerStateListener {
                    currentPlayerState = it
                    coroutineScope.launch {
                        playerStateFlowMutable.emit(it)
                    }
                }
            )
            connectedAudioPlayer = player
        }
    }

    /**
     * Runs block on the connected player if one exists and returns its result; otherwise it logs
     * and returns null, so the command is dropped without error.
     */
    private fun <T> withPlayer(block: ConnectedAudioPlayer.() -> T): T? {
        val connectedAudioPlayer = connectedAudioPlayer
        if (connectedAudioPlayer == null) {
            log("Player not yet ready! Aborting action")
            return null
        }
        return connectedAudioPlayer.block()
    }

    override fun dispose() {
        // The flag is set before anything else so a controller callback that runs after this point
        // does not create a player; cancelling the scope then drops any emissions still pending.
        isDisposed = true
        coroutineScope.cancel("Player disposed")
        connectedAudioPlayer?.dispose()
    }

    override val stateFlow: Flow<AmaliaAudioPlayerState>
        get() = sharedStateFlow

    override fun pause() {
        withPlayer {
            pause()
        }
    }

    override fun play() {
        withPlayer {
            play()
        }
    }

    override fun seek(positionMillis: Long) {
        withPlayer {
            seek(positionMillis)
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        withPlayer {
            setPlaybackSpeed(speed)
        }
    }

    override fun setVolume(volume: Float) {
        withPlayer {
            setVolume(volume)
        }
    }

    override fun stop() {
        withPlayer {
           stop()
        }
    }

    override val state: AmaliaAudioPlayerState
        get() = currentPlayerState
}
