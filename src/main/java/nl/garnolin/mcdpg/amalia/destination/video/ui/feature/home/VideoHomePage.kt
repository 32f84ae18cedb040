/*
 * Renders the video home screen by connecting a Koin-provided view model to the stateless
 * VideoHomePageContent. It collects the view model's state, passes error handling to
 * ErrorSnackbarLauncher with retry and consume callbacks, and packs favourite and
 * push-subscription callbacks into parameter objects. Each user action from the content is routed
 * to the caller's navigation callbacks, the view model, or the optional feedback launcher from the
 * injected settings.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun VideoHomePage(
    pageConfig: AmaliaVideoPageConfig,
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (favourite: Favourite) -> Unit,
    settings: AmaliaDestinationVideoUiSettings = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get<AmaliaDestinationVideoUiSettings>(),
    viewModel: VideoHomePageViewModel = koinViewModel<VideoHomePageViewModel>(
        scope = AmaliaKoinScopeProvider.get(),
    ) {
        // The page config reaches the view model's constructor as a Koin parameter, and the view
        // model is resolved in the scope from AmaliaKoinScopeProvider.
        parametersOf(pageConfig)
    },
) {
    // Context is read here in composable scope because the onAction lambda below is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    // Delegating to collectAsState recomposes the page whenever the view model emits a new state.
    val state by viewModel.state.collectAsState()

    ErrorSnackbarLauncher(
        viewModel.error,
        onBack,
        viewModel::onRetry,
        viewModel::onErrorConsumed,
    )

    VideoHomePageContent(
        state = state,
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = viewModel::isFavouriteShow,
            onFavouriteShowClick = onFavouriteShowClick,
            onToggleFavouriteShow = viewModel::onToggleFavouriteShow,
        ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = viewModel::isSubscribed,
            onSubscribeClick = viewModel::onSubscribeClick,
        ),
        onAction = {
            when (it) {
                is VideoHomePageAction.BackClick -> onBack()

                is VideoHomePageAction.LinkClick -> {
                    onLinkClick(it.link)
                    // Navigation fires first, and the view model is only told about the click when
                    // the action carries data; a null data skips that call.
                    it.data?.let(viewModel::onItemClick)
                }

                is VideoHomePageAction.DismissFeedbackDialog -> viewModel.onDismissFeedbackDialog()

                is VideoHomePageAction.FeedbackClick -> {
                    // The dialog is dismissed even when settings has no feedbackLauncher, so with
                    // a null launcher the click only closes the dialog.
                    viewModel.onDismissFeedbackDialog()
                    settings.feedbackLauncher?.invoke(context)
                }

                is VideoHomePageAction.PullRefresh -> viewModel.onRefresh()
            }
        },
        scrollToTop = scrollToTop,
    )
}
