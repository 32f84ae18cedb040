/*
 * Builds the playlist screen from a view model that Koin creates in the scope from
 * AmaliaKoinScopeProvider, given playlistId and config. The view model's state flow is collected
 * and rendered by VideoPlaylistPageContent. Its error goes to ErrorSnackbarLauncher, which gets
 * back, retry and error-consumed callbacks.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun VideoPlaylistPage(
    playlistId: String,
    config: AmaliaVideoPageConfig,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    viewModel: VideoPlaylistPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        parametersOf(playlistId, config)
    }
) {
    val state by viewModel.state.collectAsState()
    val error = viewModel.error
    ErrorSnackbarLauncher(
        error,
        onBackClick,
        viewModel::onRetry,
        viewModel::onErrorConsumed
    )
    VideoPlaylistPageContent(
        state,
        onBackClick,
        { link, itemClickData ->
            onLinkClick(link)
            // Navigation runs for every click, but the view model is told only when the click
            // carries ItemClickData, so a null value skips that call.
            itemClickData?.let {
                viewModel.onItemClick(it)
            }
        },
        viewModel::onRefresh
    )
}
