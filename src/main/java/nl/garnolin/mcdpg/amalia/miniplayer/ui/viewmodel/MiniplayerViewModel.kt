/*
 * Maps the shared audio player's state onto the miniplayer's view. Each player the provider emits
 * replaces and disposes the previous one and resets the view to hidden. Its state flow is then
 * mapped through viewState: only Content states give a view, and anything else keeps it null.
 * Clicks act on the player held at the time, and onCleared disposes it.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerProgress

/** Shows the item that holds the shared player while it has content; hidden (null) otherwise. */
class MiniplayerViewModel internal constructor(
    currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val router: MiniplayerMediaRouter,
) : ViewModel() {
    private val stateMutable = MutableStateFlow<MiniplayerViewState?>(null)
    val state: StateFlow<MiniplayerViewState?> = stateMutable.asStateFlow()
    /**
     * The player last received from the provider. This view model owns it and must dispose it when
     * it is replaced or when the view model is cleared.
     */
    private var player: AmaliaAudioPlayer? = null

    init {
        viewModelScope.launch {
            // collectLatest cancels the inner state collection when the owner changes, so an old
            // player's states can no longer overwrite the new one's view.
            currentAudioPlayerProvider.createCurrentPlayerFlow(viewModelScope).collectLatest { player ->
                this@MiniplayerViewModel.player?.dispose()
                this@MiniplayerViewModel.player = player
                // Hides the miniplayer until the new player reports content, so the previous
                // item's view does not linger meanwhile.
                stateMutable.value = null
                player?.stateFlow?.collect { stateMutable.value = viewState(player, it) }
            }
        }
    }

    private fun viewState(player: AmaliaAudioPlayer, state: AmaliaAudioPlayerState): MiniplayerViewState? {
        val playback = state.playbackState as? Content ?: return null
        val progress = when (playback) {
            is Content.Playing -> playback.progress
            is Content.Paused -> playback.progress
            is Content.Buffering -> playback.progress
            is Content.Seeking -> playback.progress
            is Content.Completed -> playback.progress
            is Content.Error -> null
        }
        val playable = player.playable
        // The subtitle is dropped when the headline repeats the title. Radio shows live progress,
        // other types a fraction, and Error, which has no progress, gives 0. Buffering counts as
        // playing so the button offers pause while loading.
        return MiniplayerViewState(
            title = playable.title,
            subtitle = playable.shareInfo?.headline?.takeIf { it != playable.title },
            progress = if (playable.type == PlaybackType.Audio.Radio) MiniplayerProgress.Live else MiniplayerProgress.Finite(progress.fraction()),
            isPlaying = playback is Content.Playing || playback is Content.Buffering,
            isLoading = playback is Content.Buffering,
            image = playable.imageUrl,
        )
    }

    /**
     * Example: position 30000 of 120000 ms gives 0.25. A duration of 0 or less gives 0, and a
     * position past the duration is clamped to 1.
     */
    private fun AmaliaPlayerProgress?.fraction(): Float =
        if (this == null || durationMillis <= 0) 0f else (positionMillis.toFloat() / durationMillis).coerceIn(0f, 1f)

    fun onPlayPauseClicked() {
        val player = player ?: return
        if (state.value?.isPlaying == true) player.pause() else player.play()
    }

    fun onCloseClicked() {
        player?.stop()
        stateMutable.value = null
    }

    fun onContainerClicked() = router.openFullscreenPlayer()

    override fun onCleared() {
        player?.dispose()
    }
}
