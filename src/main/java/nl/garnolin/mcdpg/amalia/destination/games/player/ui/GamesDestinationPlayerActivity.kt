/*
 * Hosts one games destination session in Compose. The launch intent gives the publication config
 * for the view model, whose state is rendered as the page, the error snackbar and the stuck-screen
 * sheet. Page events go to the view model, except sharing and feedback. Once the view state holds
 * a result, the activity turns it into its Android result and finishes, so the view model decides
 * when the session ends and the activity decides how the caller learns of it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.toast.ErrorToastFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** Plays one publication of the games destination; its result tells the destination how it ended. */
class GamesDestinationPlayerActivity : ComponentActivity() {
    /**
     * A getter, not a stored value, so every access looks the Koin instance up again from
     * AmaliaKoinContext.
     */
    private val koin get() = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
    private val factory by lazy { koin.get<AmaliaGamesDestinationPlayerFactory>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settings = koin.get<AmaliaDestinationGamesPlayerSettings>()
        val themeProvider = koin.get<GameDestinationPlayerThemeProvider>()
        setContent {
            // The parameter block is only used when Koin creates the view model; requireNotNull
            // throws IllegalArgumentException if the intent carries no player config, and only the
            // publication id and start params are passed on.
            val viewModel: GamesDestinationPlayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
                val config = requireNotNull(factory.config(intent))
                parametersOf(GamePlayerConfig(config.publicationId, config.startParams))
            }
            val state = viewModel.viewState
            val snackbarHostState = remember { SnackbarHostState() }
            // Keyed on the result, so the effect reruns each time it changes; a null result does
            // nothing, and the first non-null one ends the activity.
            LaunchedEffect(state.result) { state.result?.let(::finishWith) }
            // The flag is cleared after the launch attempt even when no feedback launcher is set,
            // so each request is handled once.
            LaunchedEffect(state.isFeedbackRequested) {
                if (state.isFeedbackRequested) {
                    settings.feedbackLauncher?.launch(this@GamesDestinationPlayerActivity)
                    viewModel.onFeedbackRequestConsumed()
                }
            }
            // The theme follows the system dark mode on each recomposition, and the snackbar host
            // state is shared through a composition local.
            CompositionLocalProvider(
                LocalGameDestinationPlayerTheme provides themeProvider.create(isSystemInDarkTheme()),
                LocalAmaliaSnackbarHostState provides snackbarHostState,
                LocalStringProvider provides koin.get(),
            ) {
                // systemBarsPadding keeps all content clear of the system bars; children stack in
                // order, so the snackbar host drawn last lies on top.
                Box(Modifier.fillMaxSize().systemBarsPadding()) {
                    GameDestinationPlayerPageContent(
                        pageState = state.pageState,
                        toolbarType = state.toolbarType,
                        isFeedbackEnabled = settings.feedbackLauncher != null,
                        isPremiumToolbar = state.isPremiumToolbar,
                        onEvent = { event ->
                            when (event) {
                                // Feedback and Share need this activity as a context, so they stay
                                // here; the view model treats both as no-ops.
                                GameDestinationPlayerPageContentEvent.Feedback -> settings.feedbackLauncher?.launch(this@GamesDestinationPlayerActivity)
                                GameDestinationPlayerPageContentEvent.Share -> share(state)
                                else -> viewModel.onEvent(event)
                            }
                        },
                    )
                    // Back from the snackbar calls finish without setResult, which leaves
                    // Android's default RESULT_CANCELED for the caller.
                    ErrorSnackbarLauncher(state.error, onBack = ::finish, onRetry = viewModel::onRetry, onConsumed = { viewModel.onErrorConsumed() })
                    ReportScreenStuckBottomSheet(state.showReportScreenStuck, viewModel::onReportScreenStuck)
                    SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).padding(10.dp)) { Snackbar(it) }
                }
            }
        }
    }

    private fun share(state: GamesDestinationPlayerViewModel.ViewState) {
        // Sharing needs the loaded game's title and url, so before the page is Ready the event
        // does nothing.
        val ready = state.pageState as? GamesDestinationPlayerViewModel.ViewState.PageState.Ready ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, ready.config.meta.title)
            .putExtra(Intent.EXTRA_TEXT, ready.config.meta.url)
        startActivity(Intent.createChooser(send, null))
    }

    private fun finishWith(result: AmaliaGamesDestinationPlayerResult) {
        // Example: GamePublicationGone returns RESULT_CANCELED with the factory's result intent;
        // NotAllowed shows a toast and returns RESULT_CANCELED with no data; any other result,
        // such as Success, returns RESULT_OK.
        when (result) {
            is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone -> setResult(Activity.RESULT_CANCELED, factory.resultIntent(result))
            is AmaliaGamesDestinationPlayerResult.Error.NotAllowed -> {
                koin.get<ErrorToastFactory>().createFrom(result.exception).show()
                setResult(Activity.RESULT_CANCELED)
            }
            else -> setResult(Activity.RESULT_OK)
        }
        finish()
    }
}
