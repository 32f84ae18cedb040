/*
 * Renders the detail screen for one podcast series. A view model, obtained from Koin with the
 * series id as its parameter, supplies a paged item flow. That flow is collected into an items
 * provider whose state drives both the list content and error handling. Actions raised by the
 * content go either to view-model methods or to the caller's playback and share callbacks. An info
 * overlay is drawn above the content whenever the view model holds podcast info to display.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfoOverlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun DetailPage(
    podcastSeriesId: String,
    onBack: () -> Unit,
    onPlayEpisode: (episodeId: String, continueListeningEpisodeIds: List<String>) -> Unit,
    onShare: (ShareRequest) -> Unit,
    viewModel: DetailViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(podcastSeriesId)
        }
    )
) {
    // Settings come from the global Koin context rather than the scope used for the view model;
    // here they only supply the toolbar background image.
    val settings: AmaliaDestinationPodcastUiSettings =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
    val itemsProviderPaged = viewModel.detailPagingDataFlow.collectAsItemsProvider()
    val itemsState = itemsProviderPaged.state

    // Keying the effect on the state means it restarts only when the state value changes, so
    // onPagedLoadError runs once per move into an error state rather than on every recomposition.
    LaunchedEffect(itemsState) {
        when (itemsState) {
            is ItemsProvider.State.ErrorInitial,
            is ItemsProvider.State.ErrorMore,
            -> {
                viewModel.onPagedLoadError()
            }

            is ItemsProvider.State.AtEnd,
            is ItemsProvider.State.Idle,
            is ItemsProvider.State.LoadingInitial,
            is ItemsProvider.State.LoadingMore,
            -> Unit
        }
    }
    // This is the private composable below, not the imported ErrorSnackbarLauncher; it reads the
    // same provider state independently, so an error both notifies the view model and shows a
    // snackbar.
    ErrorSnackBarLauncher(itemsProviderPaged, onBack)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        DetailPageContent(
            backgroundImage = settings.toolbarImage,
            pagedItemsProvider = itemsProviderPaged,
            // The second callback is intentionally a no-op
            favouritesParameters = FavouritesParameters(
                viewModel::isFavourite,
                {},
                viewModel::onToggleFavourite
            ),
            shareInfo = viewModel.shareInfo,
            isBookmarkingEnabled = viewModel.isBookmarkingEnabled,
            isRefreshing = viewModel.isRefreshing,
            onRefresh = viewModel::refresh,
            onAction = { action ->
                when (action) {
                    is PodcastDetailAction.PlayEpisode -> {
                        // Episodes started from the list pass no continue-listening ids, so the
                        // player receives only the tapped episode.
                        onPlayEpisode(action.id, emptyList())
                    }

                    is PodcastDetailAction.PlayFirstEpisode -> {
                        // The click is reported before firstEpisode is read; if firstEpisode is
                        // null, nothing is played.
                        viewModel.onPlayFirstEpisodeClick(podcastSeriesId)
                        viewModel.firstEpisode?.let {
                            onPlayEpisode(it.episodeData.id, emptyList())
                        }
                    }

                    is PodcastDetailAction.ShowEpisodeInfo -> {
                        viewModel.showEpisodeInfo(action.episode)
                    }

                    is PodcastDetailAction.ShowHeroInfo -> {
                        viewModel.showSeriesInfo(action.hero)
                    }

                    is PodcastDetailAction.ToggleBookmark -> {
                        viewModel.toggleEpisodeBookmark(action.episode)
                    }

                    is PodcastDetailAction.ShareSerie -> {
                        // Sharing the series always yields a request, whereas the episode branch
                        // below skips onShare when getShareData returns null.
                        onShare(viewModel.getShareData(action.shareInfo))
                    }

                    is PodcastDetailAction.ShareEpisode -> {
                        viewModel.getShareData(action.episode)?.let { shareRequest ->
                            onShare(shareRequest)
                        }
                    }
                }
            },
            onBack = onBack
        )

        // Because it is emitted after the content inside the same Box, the overlay is laid out on
        // top of the page, centred.
        viewModel.displayedPodcastInfo?.let { info ->
            PodcastInfoOverlay(
                data = info,
                onDimiss = viewModel::hideDescription
            )
        }
    }
}

/**
 * Both error states show the same snackbar, with retry wired to the provider and an empty go-home
 * action; every other state shows nothing.
 */
@Composable
private fun ErrorSnackBarLauncher(
    itemsProvider: ItemsProviderPaged<DetailPageItem>,
    onBack: () -> Unit
) {
    when (val state = itemsProvider.state) {
        is ItemsProvider.State.ErrorInitial -> {
            ErrorSnackbarLauncher(
                state.e,
                onBackIconClick = onBack,
                onRetryClick = itemsProvider::retry,
                onGoHomeClick = {}
            )
        }

        is ItemsProvider.State.ErrorMore -> {
            ErrorSnackbarLauncher(
                state.e,
                onBackIconClick = onBack,
                onRetryClick = itemsProvider::retry,
                onGoHomeClick = {}
            )
        }

        // The non-error states are listed one by one rather than covered by an else branch.
        ItemsProvider.State.Idle,
        ItemsProvider.State.AtEnd,
        ItemsProvider.State.LoadingInitial,
        ItemsProvider.State.LoadingMore,
        -> Unit
    }
}
