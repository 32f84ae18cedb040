/*
 * Starts the next queued item when the current audio player finishes. start collects the flow of
 * current players. For each new player, it disposes the previous one and launches a child job that
 * watches the new player's states. A Completed state disposes that player, dequeues the next item
 * and passes podcasts to PodcastAutoPlayHandler. All coroutines run in one scope on the main
 * dispatcher, and both activePlayer and the job field are read and written from that scope.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

internal class AutoPlayTriggerObserver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queue: MCDPGAudioQueue,
    private val podcastAutoPlayHandler: PodcastAutoPlayHandler,
    private val mainDispatcher: CoroutineDispatcher
) {

    private var activePlayer: AmaliaAudioPlayer? = null
    private var observePlayerStateJob: Job? = null

    private val coroutineScope = CoroutineScope(mainDispatcher)

    private fun autoPlayNext() {
        // Disposing first cancels the finished player's state job, so that player can no longer
        // trigger another advance.
        disposeActivePlayer()
        val item = queue.dequeue()
        // When dequeue returns null, nothing is played, and activePlayer stays null until the
        // provider emits a new player.
        if (item != null) {
            play(item)
        }
    }

    private fun disposeActivePlayer() {
        // The state job is cancelled before the player is disposed, so any states emitted during
        // disposal are not handled.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }

    private fun onNewPlayerState(state: AmaliaAudioPlayerState) {
        // Only Completed advances the queue; every other state, including Error, leaves the
        // current item in place.
        when (state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Paused -> Unit

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> Unit

            is AmaliaAudioPlayerPlaybackState.Content.Buffering -> Unit

            is AmaliaAudioPlayerPlaybackState.Content.Completed -> autoPlayNext()

            is AmaliaAudioPlayerPlaybackState.Content.Error -> Unit

            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> Unit

            is AmaliaAudioPlayerPlaybackState.Inactive -> Unit
        }
    }

    private fun play(item: AmaliaAudioQueueItem) {
        when (item) {
            is AmaliaAudioQueueItem.Podcast -> {
                // handle runs in a launched coroutine, so play returns immediately and the
                // handler's work continues on the main dispatcher.
                coroutineScope.launch {
                    podcastAutoPlayHandler.handle(item.podcastId)
                }
            }
        }
    }

    public fun start() {
        coroutineScope.launch {
            currentAudioPlayerProvider.createCurrentPlayerFlow(coroutineScope).collect {
                disposeActivePlayer()

                this@AutoPlayTriggerObserver.activePlayer = it
                // Follow the state of the newly current player until it is replaced
                observePlayerStateJob = launch {
                    // For a null player, nothing is collected and the job finishes at once; the
                    // inner it is each state, which shadows the player.
                    it?.stateFlow?.collect {
                        onNewPlayerState(it)
                    }
                }
            }
        }
    }
}
