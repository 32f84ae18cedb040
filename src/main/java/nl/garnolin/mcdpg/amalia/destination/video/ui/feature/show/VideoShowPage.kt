/*
 * Connects the show page's view model, settings and share router to VideoShowPageContent. The view
 * model is built through Koin with showId and config as constructor parameters. Its state flow is
 * collected, so each emission recomposes the content. Errors go to ErrorSnackbarLauncher, whose
 * retry and consumed callbacks report back to the model. User actions come back through a single
 * onAction callback, which sends each one to the caller's navigation lambdas, the share router,
 * the optional feedback launcher or a model method.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun VideoShowPage(
    showId: String,
    config: AmaliaVideoPageConfig,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onFavouriteShowClick: (Favourite) -> Unit,
    model: VideoShowPageViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // Koin hands these values to the view model's constructor; this default is evaluated only
        // when the caller passes no model.
        parametersOf(showId, config)
    },
    settings: AmaliaDestinationVideoUiSettings = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get(),
    router: ShareIntentRouter = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get(),
) {
    // The context is read here, in composable scope, because the onAction lambda below is not
    // composable and cannot read a composition local itself.
    val context = LocalContext.current
    val state by model.state.collectAsState()

    ErrorSnackbarLauncher(
        error = model.error,
        onBack = onBack,
        onRetry = model::onRetry,
        onConsumed = model::onErrorConsumed,
    )
    VideoShowPageContent(
        state = state,
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = model::isFavouriteShow,
            onFavouriteShowClick = onFavouriteShowClick,
            onToggleFavouriteShow = model::onToggleFavouriteShow,
        ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = model::isSubscribed,
            onSubscribeClick = model::onSubscribeClick,
        ),
        onAction = { action ->
            when (action) {
                is VideoShowPageAction.BackClick -> onBack()
                is VideoShowPageAction.FeedbackClick -> settings.feedbackLauncher?.invoke(context)
                is VideoShowPageAction.Refresh -> model.onRefresh()
                is VideoShowPageAction.LinkClick -> {
                    // Navigation always happens first. The model hears about the click only when
                    // the action carries data, so links without data still navigate.
                    onLinkClick(action.link)
                    action.data?.let(model::onItemClick)
                }

                is VideoShowPageAction.ShareClick -> {
                    // The share sheet opens with the composable's context, and then the model
                    // records the share.
                    router.share(context, action.url)
                    model.onShareClick()
                }
            }
        },
    )
}
