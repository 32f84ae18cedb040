/*
 * Drives audio playback for one article and exposes its UI state as a StateFlow. On construction
 * it fetches the article's audio item, gets a player for it from the coordinator, and follows that
 * player's state. Three observed properties (player state, fetch state and the auth-check flag)
 * each post a request to a conflated channel. A loop on the IO scope turns each request into a new
 * UI state and writes it on the main dispatcher. A mutex serializes player swaps, and dispose
 * cancels the scope, which stops fetching, the update loop and state collection.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.player

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.audio.article.data.ArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.domain.model.ArticleAudioItem
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.player.tracking.ArticleAudioResolverTracking
import nl.garnolin.mcdpg.amalia.audio.playback.auth.AudioAuthGateStarter
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.AudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getRemainingMillis
import nl.garnolin.mcdpg.amalia.player.modern.model.tracking.AmaliaTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.tracking.session.AmaliaPlayerModernSessionIdProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class MCDPGArticleAudioPlayer(
    private val publicationId: String,
    private val imageUrl: String,
    private val shareUrl: String,
    private val articleAudioRepository: ArticleAudioRepository,
    private val sessionIdFactory: AmaliaPlayerModernSessionIdProvider,
    private val resolverTrackingFactory: ArticleAudioResolverTracking.Factory,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val playerCoordinator: AudioPlayerCoordinator,
    private val audioAuthGateStarter: AudioAuthGateStarter,
) {
    /**
     * Stays null until a fetch succeeds; play uses null to decide between refetching and starting
     * playback.
     */
    private var player: AmaliaAudioPlayer? = null
    /**
     * Collects the current player's state into playerState and is replaced on every player swap.
     */
    private var playerStateCollectJob: Job? = null

    /**
     * Created once per instance and shared by resolver tracking and every playable's tracking
     * parameters.
     */
    private val sessionId: String = sessionIdFactory.new()
    private val resolverTracking = resolverTrackingFactory.create(sessionId)
    /**
     * Runs the update loop, fetches and state collection, and is cancelled in dispose.
     */
    private val scope = CoroutineScope(ioDispatcher)
    private val playerSwapMutex = Mutex()
    /**
     * Conflated, so several property writes before the loop wakes collapse into one pending
     * request and one getNewState call.
     */
    private val stateUpdateRequests = Channel<Unit>(Channel.CONFLATED)

    /**
     * Every assignment through these delegates posts an update request, even when the value is
     * unchanged.
     */
    private var playerState: AmaliaAudioPlayerState? by updatesState(null)
    private var fetchState: FetchState by updatesState(FetchState.InProgress)
    private var isCheckingAuth: Boolean by updatesState(false)
    /**
     * Holds Loading until the loop computes the first state.
     */
    private val stateMutable = MutableStateFlow<MCDPGArticleAudioState>(MCDPGArticleAudioState.Loading)
    public val state: StateFlow<MCDPGArticleAudioState> = stateMutable.asStateFlow()

    init {
        resolverTracking.onInit(publicationId)

        scope.launch {
            // The request carries no data: getNewState reads the latest property values, which is
            // why dropping requests in the conflated channel is harmless.
            for (request in stateUpdateRequests) {
                val newState = getNewState()
                // Only the StateFlow write switches dispatcher; the computation stays on the
                // scope.
                withContext(mainDispatcher) { stateMutable.value = newState }
            }
        }

        scope.launch {
            fetchAudioItem()
        }
    }

    private fun createPlayable(item: ArticleAudioItem): AmaliaAudioPlayable =
        AmaliaAudioPlayable(
            publicationId = publicationId,
            playbackType = PlaybackType.Audio.Article,
            duration = item.duration,
            url = item.audioUrl,
            imageUrl = imageUrl,
            title = item.title,
            shareInfo = ShareInfo(url = shareUrl, headline = item.title),
            trackingParameters = AmaliaTrackingParameters(sessionId = sessionId),
        )

    // region Fetching and the player state machine integration
    private sealed interface FetchState {
        object InProgress : FetchState

        data class Failure(val error: Throwable) : FetchState

        // Keeps the fetched item so the idle state can show a remaining duration before the player
        // reports any content.
        data class Success(val item: ArticleAudioItem) : FetchState
    }

    /**
     * Does not stop playback itself; fetchAudioItem calls stop before this.
     */
    private fun disposePlayer() {
        player?.dispose()
        player = null
    }

    private suspend fun fetchAudioItem() {
        // While playerState is null or Inactive, this shows Loading.
        fetchState = FetchState.InProgress

        when (val result = articleAudioRepository.fetchArticleAudioItem(publicationId)) {
            is AmaliaResult.Failure -> {
                log(message = "Failed to fetch article audio item: $publicationId", throwable = result.e)
                resolverTracking.onError(result.e)
                fetchState = FetchState.Failure(result.e)
            }

            is AmaliaResult.Success -> {
                val item = result.value
                val playable = createPlayable(item)
                fetchState = FetchState.Success(item)
                // Init and retryFetch can fetch at the same time; the lock keeps their swaps from
                // interleaving and leaving a collector attached to a player that is not the stored
                // one.
                playerSwapMutex.withLock {
                    val player = playerCoordinator.getPlayer(playable = playable)
                    // The old collector is cancelled before the new one starts, so playerState
                    // follows only the new player.
                    playerStateCollectJob?.cancel("Player changed")
                    playerStateCollectJob = scope.launch {
                        player.stateFlow.collect { playerState = it }
                    }
                    // The previous player is stopped and disposed before the new one is stored in
                    // the field.
                    this.player?.stop()
                    disposePlayer()
                    this.player = player
                }
            }
        }
    }

    // endregion

    // region State related -----------------------------------------------------------------------

    private suspend fun getNewState(): MCDPGArticleAudioState =
        when (val stateContent = playerState?.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> {
                // Completed and Seeking both show as Paused with the progress-based remaining
                // time.
                MCDPGArticleAudioState.Ready(
                    remainingSeconds = stateContent.progress.getRemainingMillis(),
                    playbackState = MCDPGArticleAudioPlaybackState.Paused,
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Seeking -> {
                MCDPGArticleAudioState.Ready(
                    remainingSeconds = stateContent.progress.getRemainingMillis(),
                    playbackState = MCDPGArticleAudioPlaybackState.Paused,
                )
            }

            is AmaliaAudioPlayerPlaybackState.Content.Paused -> MCDPGArticleAudioState.Ready(
                remainingSeconds = stateContent.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Paused,
            )

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> MCDPGArticleAudioState.Ready(
                remainingSeconds = stateContent.progress.getRemainingMillis(),
                playbackState = MCDPGArticleAudioPlaybackState.Playing,
            )

            is AmaliaAudioPlayerPlaybackState.Content.Error -> MCDPGArticleAudioState.Error(throwable = stateContent.exception)

            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            -> MCDPGArticleAudioState.Loading

            is AmaliaAudioPlayerPlaybackState.Inactive,
            null,
            -> when (val fetch = fetchState) {
                is FetchState.Failure -> MCDPGArticleAudioState.Error(throwable = fetch.error)
                is FetchState.InProgress -> MCDPGArticleAudioState.Loading
                is FetchState.Success -> {
                    // While the auth gate runs, show Loading instead of a Ready state.
                    if (isCheckingAuth) {
                        MCDPGArticleAudioState.Loading
                    } else {
                        val item = fetch.item
                        // May suspend on the history repository, which is why this runs in the
                        // loop on the scope and not on mainDispatcher.
                        val remainingSeconds = loadRemainingDuration(item)

                        MCDPGArticleAudioState.Ready(
                            remainingSeconds = remainingSeconds,
                            playbackState = MCDPGArticleAudioPlaybackState.Paused,
                        )
                    }
                }
            }
        }

    /**
     * A saved remaining of 0 counts as no saved progress: a saved 0 with duration 300000 returns
     * 300000, while a saved 120000 returns 120000.
     */
    private suspend fun loadRemainingDuration(item: ArticleAudioItem): Long {
        val durationInMillis = item.duration

        val id = playerHistoryKeyProvider.getKeyArticle(publicationId)
        val savedRemaining = playerHistoryRepository.getSavedRemaining(id)

        return when (savedRemaining) {
            0L -> durationInMillis
            else -> savedRemaining
        }
    }

    /**
     * Without a player this only logs, and isCheckingAuth is left unchanged.
     */
    private fun startPlayback() {
        val player = player ?: run {
            log(message = "Cannot start playback - player is null")
            return
        }

        // Set before launching so Loading shows for the whole auth check; the callback given to
        // playAudioContent clears it.
        isCheckingAuth = true
        // The auth gate is started on mainDispatcher, not on the scope's IO dispatcher.
        scope.launch(mainDispatcher) {
            audioAuthGateStarter.playAudioContent(player) {
                isCheckingAuth = false
            }
        }
    }

    private fun updateState() {
        // getNewState may suspend on the history repository, so it runs on the scope's dispatcher,
        // one request at a time in the loop started in init. Only the StateFlow write is moved to mainDispatcher.
        stateUpdateRequests.trySend(Unit)
    }

    /**
     * The observable callback ignores the old and new values; it only requests a recomputation.
     */
    private fun <T> updatesState(initialValue: T): ReadWriteProperty<Any?, T> = Delegates.observable(initialValue) { _, _, _ ->
        updateState()
    }

    // endregion

    // region Actions ---------------------------------------------------------------------------------------------------------------------------

    public fun dispose() {
        // Cancelling stops the update loop, any running fetch and the player-state collector;
        // state keeps its last emitted value.
        scope.cancel("Player is disposed for: $publicationId")
        disposePlayer()
    }

    public fun pause() {
        player?.pause()
    }

    public fun play() {
        // A null player means no fetch has succeeded yet, so play refetches and then starts
        // playback.
        if (player == null) {
            retryFetch()
        } else {
            startPlayback()
        }
    }

    public fun retryFetch() {
        scope.launch {
            fetchAudioItem()
            // Playback starts only if this fetch succeeded; on failure the state becomes Error and
            // nothing plays.
            if (fetchState is FetchState.Success) {
                startPlayback()
            }
        }
    }
}
