/*
 * Shows one bundle of games. BundleViewModel loads the bundle by id as soon as it is created and
 * exposes BundleViewState as Compose state. BundlePage feeds the bundle state to the content and
 * forwards game clicks to both tracking and navigation. It hands any load error to a snackbar that
 * can retry or go back.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The error is kept apart from the bundle state, so the snackbar can consume it while Failed stays
 * shown.
 */
data class BundleViewState(val bundle: BundleState = BundleState.Loading, val error: Throwable? = null) {
    sealed interface BundleState {
        data object Loading : BundleState
        data class Ready(val bundle: GameBundle) : BundleState
        data object Failed : BundleState
    }
}

/** The placeholder rows shown while a bundle loads. */
internal object BundleSkeletonData {
    /**
     * Built once, when the object is first used, and shared by every loading bundle page.
     */
    val items: ImmutableList<GameListItem> = List(6) { GameListItem("", "Spel", "Een spel", null) }.toImmutableList()
}

/** One bundle of games, loaded by its id. */
internal class BundleViewModel(
    private val bundleId: String,
    private val repository: AmaliaGamesDestinationRepository,
    private val trackingReducer: GamesDestinationBundleInteractionTrackingReducer,
) : ViewModel() {
    /**
     * Only the view model writes this state; Compose recomposes the page whenever a new copy is
     * assigned.
     */
    var viewState by mutableStateOf(BundleViewState())
        private set

    init {
        load()
    }

    fun onRetry() = load()

    fun onErrorConsumed() {
        viewState = viewState.copy(error = null)
    }

    fun onScreenShown() = trackingReducer.trackScreenInfo()

    fun onGameClick(event: GameClickEvent) {
        // Clicks made before the bundle is Ready are not tracked, while BundlePage still forwards
        // them to navigation.
        val bundle = (viewState.bundle as? BundleViewState.BundleState.Ready)?.bundle ?: return
        trackingReducer.trackTeaserClick(bundle.items, event.gameId, bundle.trackingVariables.slug)
    }

    private fun load() {
        // Resetting to the default state first shows Loading again on retry and clears any old
        // error, so a stale snackbar cannot reappear.
        viewState = BundleViewState()
        viewModelScope.launch {
            // A failure stores Failed together with its error; onErrorConsumed later drops only
            // the error.
            viewState = when (val result = repository.getBundle(bundleId)) {
                is AmaliaResult.Success -> BundleViewState(BundleViewState.BundleState.Ready(result.value))
                is AmaliaResult.Failure -> BundleViewState(BundleViewState.BundleState.Failed, result.e)
            }
        }
    }
}

/**
 * The key includes the bundle id, so each bundle keeps its own view model in the scope; opening
 * the same id again reuses that view model and its loaded state.
 */
@Composable
internal fun BundlePage(
    bundleId: String,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    viewModel: BundleViewModel = koinViewModel(key = "bundle_$bundleId", scope = AmaliaKoinScopeProvider.get()) { parametersOf(bundleId) },
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current
    TrackPage(viewModel::onScreenShown)
    BundlePageContent(
        viewState = viewModel.viewState.bundle,
        onGameClick = {
            viewModel.onGameClick(it)
            onGameClick(it)
        },
        onBack = onBack,
        onFeedbackClick = settings.feedbackLauncher?.let { launcher -> { launcher.launch(context) } },
    )
    // Shown only while error is non-null. Retry reloads the bundle, and consuming clears the error
    // but keeps the Failed state.
    ErrorSnackbarLauncher(viewModel.viewState.error, onBack = onBack, onRetry = viewModel::onRetry, onConsumed = { viewModel.onErrorConsumed() })
}
