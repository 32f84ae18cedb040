/*
 * Drives one play session of a publication. init loads the game config and the publication and
 * fills ViewState; page events then save results and progress, update the player state, and track
 * and log. ViewState is one immutable value held in Compose state and replaced by copy, so every
 * change recomposes the activity, and setting result ends the session there. Two private flags,
 * kept out of ViewState, decide whether closing asks the stuck-screen question first. Reports to
 * the BFF run on ioDispatcher, and the rest runs in viewModelScope, so all of it stops when the
 * view model is cleared.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.ToolbarType
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameScore
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The player's state: the game (once its publication is loaded), its toolbar, the stuck-screen
 * question, and how the session ended ([ViewState.result], which closes the player). The game's
 * results and progress are stored, and its events tracked and logged at the BFF.
 */
class GamesDestinationPlayerViewModel(
    private val config: GamePlayerConfig,
    private val gamePublicationRepository: AmaliaGamesPublicationRepository,
    private val gameConfigFactory: AmaliaGameConfigFactory,
    private val markRecentlyPlayedGamePublicationUsecase: AmaliaMarkRecentlyPlayedGamePublicationUsecase,
    private val updateGamePlayerStateUsecase: AmaliaUpdateGamePlayerStateUsecase,
    private val clearGamePlayerStateUsecase: AmaliaClearGamePlayerStateUsecase,
    private val feedbackRequestStateUsecase: AmaliaFeedbackRequestStateUsecase,
    private val gamesPublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamePublicationResultConverter: GamePublicationResultConverter,
    private val gamesPublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePublicationProgressConverter: GamePublicationProgressConverter,
    private val reportScreenStuckUsecase: ReportScreenStuckUsecase,
    trackerFactory: GamesDestinationPlayerTracker.Factory,
    private val reportExceptionUsecase: ReportGamesDestinationPlayerExceptionUsecase,
    private val gamesDestinationPlayerExceptionFactory: GamesDestinationPlayerExceptionFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * The defaults describe the state before loading: a loading page, the default toolbar, nothing
     * to show and no result.
     */
    data class ViewState(
        val pageState: PageState = PageState.Loading,
        val toolbarType: ToolbarType = ToolbarType.Default,
        val isPremiumToolbar: Boolean = false,
        val showReportScreenStuck: Boolean = false,
        val isFeedbackRequested: Boolean = false,
        val error: Throwable? = null,
        val result: AmaliaGamesDestinationPlayerResult? = null,
    ) {
        sealed interface PageState {
            data object Loading : PageState
            data class Ready(val config: AmaliaGameConfig) : PageState
        }
    }

    /** The answer to "is the game stuck?": yes (reported to the BFF), or no ([isAnswered] false when the sheet was dismissed). */
    sealed interface ReportScreenStuckOption {
        data object Yes : ReportScreenStuckOption
        /**
         * A data class, so two No values are equal when isAnswered matches; onReportScreenStuck
         * relies on that.
         */
        data class No(val isAnswered: Boolean) : ReportScreenStuckOption
    }

    var viewState by mutableStateOf(ViewState())
        private set

    /**
     * Built on viewModelScope, so log posts still pending are cancelled when the view model is
     * cleared.
     */
    private val tracker = trackerFactory.create(viewModelScope)
    /**
     * These are plain fields, not view state, so changing them never recomposes;
     * isScreenStuckAsked makes the question appear at most once per view model.
     */
    private var isGameLoaded = false
    private var isScreenStuckAsked = false

    /**
     * Loading starts as soon as Koin constructs the view model, before any UI event.
     */
    init {
        load()
    }

    fun onRetry() = load()

    fun onErrorConsumed() {
        viewState = viewState.copy(error = null)
    }

    fun onFeedbackRequestConsumed() {
        viewState = viewState.copy(isFeedbackRequested = false)
    }

    /** The host's feedback form and share sheet are the activity's; the rest is handled here. */
    fun onEvent(event: GameDestinationPlayerPageContentEvent) {
        when (event) {
            // Example: Close before GameLoaded shows the sheet; a second Close, still before
            // loading, closes; and after GameLoaded every Close closes at once.
            GameDestinationPlayerPageContentEvent.Close -> if (!isGameLoaded && !isScreenStuckAsked) {
                isScreenStuckAsked = true
                viewState = viewState.copy(showReportScreenStuck = true)
            } else {
                close()
            }
            is GameDestinationPlayerPageContentEvent.Error -> {
                // The report gets the wrapped exception, which adds the publication id and bridge
                // debug data, while the snackbar gets the game's own error.
                val exception = gamesDestinationPlayerExceptionFactory.create(config, event.error)
                launchIo { reportExceptionUsecase(config, exception) }
                viewState = viewState.copy(error = event.error)
            }
            is GameDestinationPlayerPageContentEvent.TrackPlayer -> tracker.track(event.event)
            GameDestinationPlayerPageContentEvent.GameLoaded -> {
                isGameLoaded = true
                tracker.log(GAME_LOADED)
            }
            GameDestinationPlayerPageContentEvent.InGameStarted -> viewModelScope.launch {
                updateGamePlayerStateUsecase(config.publicationId, isCompleted = false)
            }
            GameDestinationPlayerPageContentEvent.InGameCompleted -> viewModelScope.launch {
                updateGamePlayerStateUsecase(config.publicationId, isCompleted = true)
                // The feedback check runs only after the completed state is stored; the activity
                // launches the form and clears the flag.
                if (feedbackRequestStateUsecase()) viewState = viewState.copy(isFeedbackRequested = true)
            }
            is GameDestinationPlayerPageContentEvent.InGameResult -> {
                // The result is logged first on the tracker's IO scope, then saved in
                // viewModelScope; the two run independently.
                tracker.log(GAME_RESULT, event.data.toLogData())
                viewModelScope.launch {
                    gamesPublicationResultRepository.saveResult(config.publicationId, gamePublicationResultConverter.convert(event.data), null)
                }
            }
            is GameDestinationPlayerPageContentEvent.InGameProgress -> {
                tracker.log(GAME_PROGRESS, event.progress.toLogData())
                viewModelScope.launch {
                    gamesPublicationProgressRepository.saveProgress(config.publicationId, gamePublicationProgressConverter.convert(event.progress))
                }
            }
            // The activity handles these itself; this branch keeps the when exhaustive.
            GameDestinationPlayerPageContentEvent.Share, GameDestinationPlayerPageContentEvent.Feedback -> Unit
        }
    }

    /** Yes is sent to the BFF and closes the player, as does a given no; a dismissed sheet keeps the game open. */
    fun onReportScreenStuck(option: ReportScreenStuckOption) {
        viewState = viewState.copy(showReportScreenStuck = false)
        if (option == ReportScreenStuckOption.Yes) launchIo { reportScreenStuckUsecase(config, option) }
        // Example: Yes is reported and closes, No(true) closes without a report, and No(false)
        // only hides the sheet.
        if (option != ReportScreenStuckOption.No(isAnswered = false)) close()
    }

    private fun close() {
        // Every close counts as a success, which the activity returns as RESULT_OK.
        viewState = viewState.copy(result = AmaliaGamesDestinationPlayerResult.Success)
    }

    private fun load() {
        // Retry returns to the loading page and clears the previous error before trying again.
        viewState = viewState.copy(pageState = ViewState.PageState.Loading, error = null)
        viewModelScope.launch {
            try {
                val gameConfig = gameConfigFactory.create(config)
                // A failed lookup leaves publication null, so the toolbar is not premium and the
                // player state is not cleared; only an explicit isStateful of false clears it.
                val publication = (gamePublicationRepository.getPublication(config.publicationId) as? AmaliaResult.Success)?.value
                // Landscape games get the floating toolbar, and every other orientation gets the
                // default one.
                viewState = viewState.copy(
                    pageState = ViewState.PageState.Ready(gameConfig),
                    toolbarType = if (gameConfig.orientation == AmaliaGameConfig.Orientation.Landscape) ToolbarType.Floating else ToolbarType.Default,
                    isPremiumToolbar = publication?.isPremium == true,
                )
                // These run after the page is Ready, so if either throws, the generic catch sets
                // an error while the game stays shown.
                markRecentlyPlayedGamePublicationUsecase(config.publicationId)
                if (publication?.isStateful == false) clearGamePlayerStateUsecase(config.publicationId)
            } catch (e: GamePublicationGoneException) {
                viewState = viewState.copy(
                    result = AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone(e.title, e.cta, e.message),
                )
            } catch (e: GamePlaybackNotAllowedException) {
                viewState = viewState.copy(result = AmaliaGamesDestinationPlayerResult.Error.NotAllowed(e))
            } catch (e: Exception) {
                viewState = viewState.copy(error = e)
            }
        }
    }

    private fun launchIo(block: suspend () -> Unit) {
        // Starts on viewModelScope and switches to ioDispatcher, so the work is cancelled with the
        // view model.
        viewModelScope.launch { withContext(ioDispatcher) { block() } }
    }

    /**
     * Null fields are left out and rank is turned into text; example: value "120", unit null and
     * rank 3 give value=120 and rank=3.
     */
    private fun AmaliaGameScore.toLogData() = listOfNotNull(
        value?.let { "value" to it },
        unit?.let { "unit" to it },
        rank?.let { "rank" to it.toString() },
    ).toMap()

    private companion object {
        // Event names posted to the BFF logs by tracker.log.
        const val GAME_LOADED = "game_loaded"
        const val GAME_RESULT = "game_result"
        const val GAME_PROGRESS = "game_progress"
    }
}
