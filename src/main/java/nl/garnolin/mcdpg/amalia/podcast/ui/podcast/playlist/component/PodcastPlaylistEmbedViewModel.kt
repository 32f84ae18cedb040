/*
 * Drives the playlist embed: it loads the playlist by slug, selects the first episode, and mirrors
 * the selected episode's player into one StateFlow for the view. Selecting cancels the previous
 * collection job and disposes the old player before asking the coordinator for a new one, so this
 * view model holds one player at a time. Starting playback goes through the auth gate, while pause
 * and seek go straight to the player. During a seek drag, isSeeking stops player updates from
 * moving the shown position.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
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
import nl.garnolin.mcdpg.amalia.player.modern.model.AmaliaPlayerProgress
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** A podcast playlist: its episodes, the selected one's player, and the about text. */
class PodcastPlaylistEmbedViewModel internal constructor(
    private val slug: PodcastPlaylistSlug,
    private val repository: AmaliaPodcastEpisodeRepository,
    private val playableFactory: PodcastPlayableFactory,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) : ViewModel() {
    private val stateMutable = MutableStateFlow(PodcastPlaylistEmbedState())
    val state: StateFlow<PodcastPlaylistEmbedState> = stateMutable.asStateFlow()
    private var episodes: List<AmaliaPodcastEpisode> = emptyList()
    private var player: AmaliaAudioPlayer? = null
    private var playerJob: Job? = null
    /**
     * True between onSeekStart and onSeekStop; while it is set, player updates leave
     * positionMillis where the drag put it.
     */
    private var isSeeking = false

    init {
        viewModelScope.launch {
            // A failed load changes nothing, so isPlaylistLoaded stays false and no player is
            // made.
            val result = repository.getPlaylist(slug.value)
            if (result is AmaliaResult.Success) {
                episodes = result.value.episodes
                stateMutable.update {
                    it.copy(title = result.value.title, description = result.value.description, isPlaylistLoaded = true)
                }
                // Selects the first episode without playing it; an empty playlist leaves player
                // null, so play() then returns at once.
                episodes.firstOrNull()?.let(::select)
            }
        }
    }

    private fun select(episode: AmaliaPodcastEpisode) {
        // Cancelling the collector before disposing the old player keeps that player's later
        // states from reaching the view.
        playerJob?.cancel()
        player?.dispose()
        val player = playerCoordinator.getPlayer(playableFactory.create(episode))
        this.player = player
        // Resets position and play state for the new episode and rebuilds the list so that only
        // items whose id matches the selected episode are marked selected.
        stateMutable.update { state ->
            state.copy(
                imageUrl = episode.imageUrl,
                episodeItems = episodes.map { PodcastPlaylistItemData(it.id, it.title, it.duration, it.id == episode.id) },
                durationMillis = episode.duration,
                positionMillis = 0,
                isDurationVisible = true,
                playState = AmaliaPlayButtonState.Idle,
            )
        }
        playerJob = viewModelScope.launch {
            player.stateFlow.collect { playerState ->
                val playback = playerState.playbackState
                // Error has no progress, and a state that isn't Content has none either; with null
                // progress the fields below keep their previous values.
                val progress = (playback as? Content)?.progress()
                stateMutable.update {
                    // Duration is only taken when it is positive, so a player that reports 0 while
                    // the length is unknown keeps the listed 1_800_000. Seeking is enabled only
                    // while a state carries progress. Paused, Seeking, Error and Inactive all show
                    // as Idle.
                    it.copy(
                        positionMillis = if (isSeeking) it.positionMillis else progress?.positionMillis ?: it.positionMillis,
                        durationMillis = progress?.durationMillis?.takeIf { d -> d > 0 } ?: it.durationMillis,
                        bufferFraction = progress?.bufferedFraction ?: it.bufferFraction,
                        isSeekEnabled = progress != null,
                        playState = when (playback) {
                            is Content.Playing -> AmaliaPlayButtonState.Playing(canPause = true)
                            is Content.Buffering -> AmaliaPlayButtonState.Loading
                            is Content.Completed -> AmaliaPlayButtonState.Replay
                            else -> AmaliaPlayButtonState.Idle
                        },
                    )
                }
            }
        }
    }

    /**
     * The when covers every subtype of the sealed Content interface, so a new subtype won't
     * compile until it gets a branch here.
     */
    private fun Content.progress(): AmaliaPlayerProgress? = when (this) {
        is Content.Playing -> progress
        is Content.Paused -> progress
        is Content.Buffering -> progress
        is Content.Seeking -> progress
        is Content.Completed -> progress
        is Content.Error -> null
    }

    fun onEpisodeClick(item: PodcastPlaylistItemData) {
        // The player is disposed and made again even when the clicked episode is already selected;
        // an unknown id skips this step.
        episodes.firstOrNull { it.id == item.id }?.let { select(it) }
        // play() then starts whichever player is current, which for an unknown id is the one from
        // before.
        play()
    }

    private fun play() {
        // Without a selected episode there is no player, and the call does nothing.
        val player = player ?: return
        // Shows Loading straight away; the player's next state replaces it.
        stateMutable.update { it.copy(playState = AmaliaPlayButtonState.Loading) }
        // Start of playback is left to the auth gate; the trailing lambda passed here is empty.
        viewModelScope.launch { audioAuthGateStarter.playAudioContent(player) {} }
    }

    fun onPlayButtonClick(state: AmaliaPlayButtonState) {
        when (state) {
            is AmaliaPlayButtonState.Playing -> player?.pause()
            AmaliaPlayButtonState.Idle, AmaliaPlayButtonState.Replay -> play()
            // Taps while Loading are ignored so that a start already under way is not requested
            // again.
            AmaliaPlayButtonState.Loading -> Unit
        }
    }

    fun onSeekChange(fraction: Float) {
        // Only the shown position moves here, as a fraction of the current duration: 0.25 of
        // 1_800_000 gives 450_000. The player seeks in onSeekStop.
        stateMutable.update { it.copy(positionMillis = (it.durationMillis * fraction).toLong()) }
    }

    fun onSeekStart() {
        isSeeking = true
    }

    fun onSeekStop() {
        // Seeks to the position the drag left in the state and only then lets player updates move
        // the position again.
        player?.seek(state.value.positionMillis)
        isSeeking = false
    }

    fun onToggleAbout() = stateMutable.update { it.copy(isAboutShown = !it.isAboutShown) }

    override fun onCleared() {
        // viewModelScope cancels the collector job by itself, but the player has to be disposed
        // here.
        player?.dispose()
    }
}
