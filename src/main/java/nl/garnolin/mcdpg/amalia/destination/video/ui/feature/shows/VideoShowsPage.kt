/*
 * Connects the shows screen to its view model, which Koin resolves from the shared Amalia scope
 * with the page config as parameter. The page collects the view model's state into the content
 * composable and hands its error to a snackbar launcher that calls back for retry and consumption.
 * A link click goes to the caller first, then to the view model only when tracking data is
 * present.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoShowsPage(
    config: AmaliaVideoPageConfig,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    viewModel: VideoShowsPageViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) }
    ),
    ) {
    // collectAsState turns the state flow into Compose state, so each new emission recomposes the
    // page.
    val state by viewModel.state.collectAsState()
    val errorData = viewModel.error

    ErrorSnackbarLauncher(
        error = errorData,
        onBack = onBack,
        onRetry = viewModel::onRetry,
        onConsumed = viewModel::onErrorConsumed
    )

    VideoShowsPageContent(
        state = state,
        onBackClick = onBack,
        onLinkClick = { link, tracking ->
            onLinkClick(link)
            tracking?.also { viewModel.onItemClick(it) }
        },
        onRefresh = viewModel::onRefresh
    )
}
