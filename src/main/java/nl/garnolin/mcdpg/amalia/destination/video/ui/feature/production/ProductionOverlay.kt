/*
 * Hosts a production overlay in Compose around a view model built by the injected factory. The
 * view model is swapped when the requested production id changes and cleared when the overlay
 * leaves composition. Its state is collected into the content composable, and its errors go to a
 * snackbar launcher wired to its consume and retry handlers. User actions from the content are
 * routed to view model methods. Links are parsed so that internal production links switch the view
 * model and notify the caller, while any other link is passed to the caller's handler.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

/**
 * Single-Composable Production Overlay.
 *
 * @param productionId initial id of the production to display
 * @param pageConfig The configuration needed to set up the video destination
 * @param modifier optional Modifier
 * @param onBack callback invoked when the overlay is closed
 * @param onLinkClick callback for links that do not open another production
 * @param onProductionUpdate callback to handle update of production id
 * @param parser injected [VideoDestinationLinkParser]
 * @param router injected [ShareIntentRouter]
 * @param factory injected [ProductionOverlayViewModelFactory]
 */
@Composable
internal fun ProductionOverlay(
    productionId: String,
    pageConfig: AmaliaVideoPageConfig,
    onBack: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    onProductionUpdate: (MCDPGVideoDestinationRoute.Production) -> Unit,
    modifier: Modifier = Modifier,
    parser: VideoDestinationLinkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    factory: ProductionOverlayViewModelFactory = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {

    // Captured here because the share router needs a Context when a share action arrives.
    val context: Context = LocalContext.current
    val colors = LocalVideoDestinationColors.current

    // remember has no keys, so the factory runs only on first composition; keeping the instance in
    // mutable state lets the effect below replace it and recompose every reader of
    // viewModel.value.
    val viewModel = remember {
        mutableStateOf(factory(productionId, pageConfig))
    }

    // Recreate the view model when a different production is requested
    LaunchedEffect(productionId) {
        // Rebuilds only when the view model does not already report the requested id as current,
        // so a matching id keeps the existing instance and its state.
        if (productionId != viewModel.value.currentProductionId) {
            // The old instance is cleared before the new one is assigned, because after the
            // assignment nothing here can reach the old one to clear it.
            viewModel.value.clear()
            viewModel.value = factory(productionId, pageConfig)
        }
    }

    // Keyed on Unit, so this runs only when the overlay leaves composition; it reads
    // viewModel.value then, so it clears whichever instance is current at that moment.
    DisposableEffect(Unit) {
        onDispose { viewModel.value.clear() }
    }

    // The handler references bind to the current instance; after a swap, recomposition rebinds
    // them to the new one.
    ErrorSnackbarLauncher(
        error = viewModel.value.error,
        onBack = onBack,
        onConsumed = viewModel.value::onErrorConsumed,
        onRetry = viewModel.value::onRetry
    )

    ProductionOverlayContent(
        state = viewModel.value.state.collectAsState().value,
        favouritesParameters = FavouritesParameters(
            isFavouriteShow = viewModel.value::isFavouriteShow,
            onFavouriteShowClick = {},
            onToggleFavouriteShow = viewModel.value::onToggleFavouriteShow
        ),
        pushSubscriptionParameters = PushSubscriptionParameters(
            isSubscribed = viewModel.value::isSubscribed,
            onSubscribeClick = viewModel.value::onSubscribeClick
        ),
        onAction = { action ->
            when (action) {
                is ProductionOverlayAction.Close -> {
                    onBack()
                }

                is ProductionOverlayAction.Refresh -> {
                    viewModel.value.onRefresh()
                }

                is ProductionOverlayAction.VideoFirstFrameLoaded -> {
                    viewModel.value.onVideoFirstFrameDisplayed()
                }

                is ProductionOverlayAction.ToggleVolume -> {
                    viewModel.value.setIsVideoMuted(action.isMuted)
                }

                is ProductionOverlayAction.VideoCompleted -> {
                    viewModel.value.onVideoComplete()
                }

                is ProductionOverlayAction.ShareProduction -> {
                    // The share intent is launched first, then the view model is told a share
                    // happened.
                    router.share(context, action.url)
                    viewModel.value.onShareClick()
                }
            }
        },
        onLinkClick = { link: AmaliaVideoNavLink, itemData: ItemClickData? ->
            val route = if (link is AmaliaVideoNavLink.Internal) {
                // Only internal links are parsed; external links keep a null route and fall
                // through to onLinkClick.
                parser.parse(link)
            } else {
                null
            }
            if (route is MCDPGVideoDestinationRoute.Production) {
                // The view model is switched before the caller is notified, and the caller may
                // then pass the new id back as productionId.
                viewModel.value.onVideoSelected(route.productionId)
                onProductionUpdate(route)
            } else {
                // Reached for external links, for internal links whose parse result is null, and
                // for routes that are not a production.
                onLinkClick(link)
            }
            itemData?.let { viewModel.value.onItemClick(it) }
        },
        modifier = modifier.background(colors.background)
    )
}
