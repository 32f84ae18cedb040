/*
 * Shows a game's details page. DetailsUsecase fetches the enriched details and turns the game's
 * push subscription into a flow of push states. DetailsViewModel loads on creation and again on
 * each resume once Ready, keeping the selected variant and push state across reloads, and runs one
 * coroutine that collects the push state. DetailsPage renders a spinner, the details, or nothing
 * for Failed, and shows a retry snackbar for a failure's error.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Failed holds a nullable error, so the snackbar can be consumed while the page stays in Failed.
 */
sealed interface DetailsViewState {
    data object Loading : DetailsViewState

    data class Failed(val error: Throwable?) : DetailsViewState

    sealed interface Details : DetailsViewState {
        /**
         * selectedVariantIndex indexes details.variants; pushState is Loading before the first
         * emission and while a subscription change is pending.
         */
        data class Ready(val details: GameDetails, val selectedVariantIndex: Int, val pushState: PushState) : Details {
            enum class PushState { Loading, Subscribed, Unsubscribed, Disabled }
        }
    }
}

/** A game's details, with the state of each of its publications, and its push subscription. */
class DetailsUsecase(
    private val getEnrichedGameDetails: AmaliaGetEnrichedGameDetailsUsecase,
    private val gamePushUsecase: AmaliaGamePushUsecase,
) {
    suspend operator fun invoke(gameId: String): AmaliaResult<GameDetails> = getEnrichedGameDetails(gameId)

    /** Disabled unless both the settings and the game allow push messages. */
    fun pushState(details: GameDetails): Flow<DetailsViewState.Details.Ready.PushState> =
        if (!gamePushUsecase.isEnabled || !details.isPushNotificationSubscriptionEnabled) {
            // Disabled is emitted once and never changes, so no subscription is queried.
            flowOf(DetailsViewState.Details.Ready.PushState.Disabled)
        } else {
            // A provider failure shows here as Unsubscribed, because isSubscribed emits false for
            // it.
            gamePushUsecase.isSubscribed(details.gameId).map {
                if (it) DetailsViewState.Details.Ready.PushState.Subscribed else DetailsViewState.Details.Ready.PushState.Unsubscribed
            }
        }

    suspend fun setPushSubscribed(gameId: String, isSubscribed: Boolean) {
        // The subscribe or unsubscribe result is not returned; the push state learns of the change
        // only through the isSubscribed flow.
        if (isSubscribed) gamePushUsecase.subscribe(gameId) else gamePushUsecase.unsubscribe(gameId)
    }
}

internal class DetailsViewModel(
    private val gameId: String,
    private val detailsUsecase: DetailsUsecase,
    private val trackingReducer: GamesDestinationDetailInteractionTrackingReducer,
) : ViewModel() {
    var viewState: DetailsViewState by mutableStateOf(DetailsViewState.Loading)
        private set

    init {
        load()
    }

    fun onScreenShown() = trackingReducer.trackScreenInfo(gameId)

    fun onRetry() = load()

    fun onErrorConsumed() {
        (viewState as? DetailsViewState.Failed)?.let { viewState = it.copy(error = null) }
    }

    fun onPublicationClick(publicationId: String) {
        val ready = viewState as? DetailsViewState.Details.Ready ?: return
        trackingReducer.trackTeaserClick(ready.details.variants, publicationId)
    }

    /** Reloads the publications' states, which change when a game was played. */
    fun onResume() {
        // Loading and Failed are left alone, so the first resume after creation does not start a
        // second load; a Ready page reloads in place without showing Loading.
        if (viewState is DetailsViewState.Details.Ready) load()
    }

    /** Follows or unfollows the game's new publications; the push state follows the subscriptions. */
    fun onPushSubscriptionChange(isSubscribed: Boolean) {
        val ready = viewState as? DetailsViewState.Details.Ready ?: return
        // Loading replaces the current push state until the flow collected in followPushState
        // emits the new value.
        viewState = ready.copy(pushState = DetailsViewState.Details.Ready.PushState.Loading)
        // The tracked URN is built here by hand, in the same form as the private urn of
        // AmaliaGamePushUsecase.
        trackingReducer.trackPushSubscriptionChange("urn:game~$gameId", isSubscribed)
        // Launched in viewModelScope, so the request is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch { detailsUsecase.setPushSubscribed(gameId, isSubscribed) }
    }

    /**
     * Holds the single push-state collector, which is replaced after each successful load.
     */
    private var pushStateJob: Job? = null

    private fun load() {
        // No Loading state is set first, so a retry from Failed keeps the page blank until the
        // result arrives, and a reload keeps the current details on screen.
        viewModelScope.launch {
            // On success, the previous selected variant and push state are carried over; on a
            // first load they start at 0 and Loading. Example: a resume while variant 2 is
            // selected reloads with index 2.
            viewState = when (val result = detailsUsecase(gameId)) {
                is AmaliaResult.Success -> DetailsViewState.Details.Ready(
                    result.value,
                    (viewState as? DetailsViewState.Details.Ready)?.selectedVariantIndex ?: 0,
                    (viewState as? DetailsViewState.Details.Ready)?.pushState ?: DetailsViewState.Details.Ready.PushState.Loading,
                )
                is AmaliaResult.Failure -> DetailsViewState.Failed(result.e)
            }
            // Followed once the state is Ready: the first push state can come at once.
            (viewState as? DetailsViewState.Details.Ready)?.let(::followPushState)
        }
    }

    private fun followPushState(ready: DetailsViewState.Details.Ready) {
        // Cancelling the previous collector keeps exactly one running; without it, every resume
        // would add another collector writing to viewState.
        pushStateJob?.cancel()
        pushStateJob = viewModelScope.launch {
            // Each emission is applied only while the state is still Ready, so a later Failed is
            // not overwritten.
            detailsUsecase.pushState(ready.details).collect { pushState ->
                (viewState as? DetailsViewState.Details.Ready)?.let { viewState = it.copy(pushState = pushState) }
            }
        }
    }
}

/** A game's page: its title and introduction, and its publications (by variant) to play. */
@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPlayClick: (String) -> Unit,
    viewModel: DetailsViewModel = koinViewModel(key = "details_$gameId", scope = AmaliaKoinScopeProvider.get()) { parametersOf(gameId) },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    val theme = LocalThemeData.current
    TrackPage(viewModel::onScreenShown)
    // ON_RESUME arrives after the first load has started, so onResume only reloads once the page
    // is Ready, such as on returning from a played game.
    nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME) { viewModel.onResume() }
    Column(Modifier.fillMaxSize().background(theme.material.colors.background)) {
        CommonDetailsToolbar(theme.toolbar, onBack, settings.feedbackLauncher?.let { launcher -> { launcher.launch(context) } })
        when (val state = viewModel.viewState) {
            is DetailsViewState.Details.Ready -> Box(Modifier.fillMaxWidth(theme.detailPage.dimensions.widthFraction).align(Alignment.CenterHorizontally)) {
                DetailsPageContentDetails(
                info = state.details.information,
                selectedVariantIndex = state.selectedVariantIndex,
                variantItems = state.details.variants,
                pushState = state.pushState,
                onSubscribePush = { viewModel.onPushSubscriptionChange(true) },
                onUnsubscribePush = { viewModel.onPushSubscriptionChange(false) },
                    onPublicationClick = { publicationId ->
                        viewModel.onPublicationClick(publicationId)
                        onPlayClick(publicationId)
                    },
                )
            }
            // Shown only during the first load, because later loads do not return to Loading.
            DetailsViewState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            is DetailsViewState.Failed -> Unit
        }
    }
    // Receives an error only while the state is Failed with an unconsumed error; retry calls load,
    // and consuming clears the error.
    ErrorSnackbarLauncher((viewModel.viewState as? DetailsViewState.Failed)?.error, onBack, viewModel::onRetry) { viewModel.onErrorConsumed() }
}
