/*
 * Connects the podcast home screen to its view model. A one-time effect collects the view model's
 * events and maps each one to a navigation, playback, bookmark or share callback supplied by the
 * caller. The view model's error state drives a snackbar whose retry and go-home actions call back
 * into the view model. Toolbar text, sections, favourite handling and bookmark visibility go to
 * the content composable, which reports user actions back through onAction.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onShare: (ShareRequest) -> Unit,
    navigateToPodcast: (String) -> Unit,
    playEpisode: (String, List<String>) -> Unit,
    navigateToBookmarks: () -> Unit,
    viewModel: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    // Keyed on Unit, so collection starts once when the page enters composition and is cancelled
    // when it leaves; it does not restart when the callback parameters change.
    LaunchedEffect(Unit) {
        viewModel.eventFlow
            .collect { event ->
                when (event) {
                    is PodcastHomeEvent.OpenPodcastSeries -> navigateToPodcast(event.id)
                    is PodcastHomeEvent.NavigateBack -> onBack()
                    is PodcastHomeEvent.PlayPodcastEpisode -> playEpisode(event.id, event.queuedIds)
                    is PodcastHomeEvent.OpenBookmarks -> navigateToBookmarks()
                    is PodcastHomeEvent.ShareEpisode -> onShare(event.request)
                }
            }
    }

    ErrorSnackbarLauncher(
        error = viewModel.error,
        onBackIconClick = onBack,
        onRetryClick = viewModel::refresh,
        onGoHomeClick = viewModel::onErrorConsumed,
    )

    HomePageContent(
        toolbarText = viewModel.toolbarText,
        sections = viewModel.sections,
        favouritesParameters = FavouritesParameters(
            isFavourite = viewModel::isFavourite,
            onFavouriteClick = remember(navigateToPodcast) {
                { favourite: Favourite -> navigateToPodcast(favourite.id) }
            },
            onToggleFavourite = viewModel::onToggleFavourite,
        ),
        showBookmarks = viewModel.isBookmarkingEnabled,
        scrollToTop = scrollToTop,
        onAction = viewModel::onAction,
        modifier = Modifier.fillMaxSize(),
    )

    // The overlay is composed only while displayedPodcastInfo is non-null, and dismissing it is
    // reported to the view model.
    viewModel.displayedPodcastInfo?.let { podcastInfo ->
        PodcastInfoOverlay(podcastInfo) { viewModel.onDismissPodcastInfo() }
    }
}
