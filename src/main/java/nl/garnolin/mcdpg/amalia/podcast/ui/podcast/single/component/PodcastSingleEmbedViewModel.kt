/*
 * Drives a single-episode embed. It loads the episode by id, fills in title, subtitle, artwork and
 * listed duration, then asks the coordinator for a player and mirrors that player's states into
 * the view's StateFlow. The collect runs inside the init coroutine and lasts until viewModelScope
 * is cancelled. Until the episode loads, player is null and every call that needs it does nothing.
 * The bookmark flag lives only in this state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.audio.playback.podcast.PodcastPlayableFactory
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** One podcast episode with its own player. */
class PodcastSingleEmbedViewModel internal constructor(
    mediaId: String,
    private val repository: AmaliaPodcastEpisodeRepository,
    private val playableFactory: PodcastPlayableFactory,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) : ViewModel() {
    private val stateMutable = MutableStateFlow(PodcastSingleEmbedState())
    val state: StateFlow<PodcastSingleEmbedState> = stateMutable.asStateFlow()
    private var player: AmaliaAudioPlayer? = null
    /**
     * True between onSeekStart and onSeekStop; while it is set, player updates leave
     * positionMillis where the drag put it.
     */
    private var isSeeking = false

    init {
        viewModelScope.launch {
            val result = repository.getEpisode(mediaId)
            // A failed load returns here, leaving the default state and no player.
            if (result !is AmaliaResult.Success) return@launch
            val episode = result.value
            stateMutable.update {
                it.copy(imageUrl = episode.imageUrl, episodeTitle = episode.title, episodeSubtitle = episode.podcastTitle, durationMillis = episode.duration)
            }
            val player = playerCoordinator.getPlayer(playableFactory.create(episode))
            // The field is set before collecting because collect suspends until cancellation, so
            // nothing after it would run.
            this@PodcastSingleEmbedViewModel.player = player
            player.stateFlow.collect { playerState ->
                val playback = playerState.playbackState
                // Error and Inactive give null progress, which keeps the previous position and
                // buffer and disables seeking.
                val progress = when (playback) {
                    is Content.Playing -> playback.progress
                    is Content.Paused -> playback.progress
                    is Content.Buffering -> playback.progress
                    is Content.Seeking -> playback.progress
                    is Content.Completed -> playback.progress
                    else -> null
                }
                stateMutable.update {
                    // Duration stays the listed one, and only position and buffer follow the
                    // player; Paused, Completed, Seeking and Error all show as Idle.
                    it.copy(
                        positionMillis = if (isSeeking) it.positionMillis else progress?.positionMillis ?: it.positionMillis,
                        buffer = progress?.bufferedFraction ?: it.buffer,
                        isSeekEnabled = progress != null,
                        playState = when (playback) {
                            is Content.Playing -> PodcastSingleEmbedState.PlayState.Playing
                            is Content.Buffering -> PodcastSingleEmbedState.PlayState.Loading
                            else -> PodcastSingleEmbedState.PlayState.Idle
                        },
                    )
                }
            }
        }
    }

    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        // Before the episode loads there is no player, so the tap is ignored and the state does
        // not move to Loading.
        val player = player ?: return
        when (state) {
            is AmaliaPlayButtonState.Playing -> player.pause()
            AmaliaPlayButtonState.Idle, AmaliaPlayButtonState.Replay -> {
                // Loading shows until the player's next state replaces it.
                stateMutable.update { it.copy(playState = PodcastSingleEmbedState.PlayState.Loading) }
                viewModelScope.launch { audioAuthGateStarter.playAudioContent(player) {} }
            }
            AmaliaPlayButtonState.Loading -> Unit
        }
    }

    /**
     * Stores the value the footer passes, which is already flipped.
     */
    fun onBookmarkClick(isBookmarked: Boolean) = stateMutable.update { it.copy(isBookmarked = isBookmarked) }

    /**
     * Moves only the shown position, as a fraction of the listed duration: 0.5 of 2_000_000 gives
     * 1_000_000.
     */
    fun onSeekChange(fraction: Float) = stateMutable.update { it.copy(positionMillis = (it.durationMillis * fraction).toLong()) }

    fun onSeekStart() {
        isSeeking = true
    }

    fun onSeekStop() {
        isSeeking = false
        // The seek target is the position the drag left in the state; isSeeking is already cleared
        // when it is read.
        player?.seek(state.value.positionMillis)
    }

    override fun onCleared() {
        // The collecting coroutine ends with viewModelScope, but the player has to be disposed
        // here.
        player?.dispose()
    }
}
