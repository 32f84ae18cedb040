/*
 * Renders the production overlay from a ProductionOverlayState, sending user intents through
 * onAction and link taps through onLinkClick. The toolbar is shown in every state. A Loading state
 * adds a skeleton, and a Content state adds an optional player above the page grid.
 * Pull-to-refresh wraps the column and dispatches a Refresh action, with the spinner driven by
 * state.isRefreshing. The grid's scroll state lives here so the grid can be reset to the top when
 * the state changes.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@PreviewAllThemes
@Composable
fun PreviewProductionPageContent() {
    Preview {
    }
}

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun ProductionOverlayContent(
    state: ProductionOverlayState,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (ProductionOverlayAction) -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered here rather than inside VideoDestinationContent so that the effect below can
    // scroll the same grid.
    val lazyGridState = rememberLazyGridState()

    val pullToRefreshState = rememberPullRefreshState(
        refreshing = state.isRefreshing,
        onRefresh = { onAction(ProductionOverlayAction.Refresh) }
    )
    // Keyed on the whole state, so any state not equal to the previous one restarts the effect and
    // scrolls the grid back to item 0. That includes a change to only isRefreshing. A scroll still
    // running is cancelled when the key changes.
    LaunchedEffect(state) {
        lazyGridState.animateScrollToItem(0)
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // pullRefresh sits on the column, so the drag gesture covers the toolbar as well as the
        // skeleton or grid.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProductionOverlayToolbar(
                state = state,
                onAction = onAction,
            )

            // Any state that is neither Loading nor Content shows only the toolbar.
            if (state is ProductionOverlayState.Loading) {
                // weight(1f) gives the skeleton the height left over after the toolbar.
                ProductionOverlaySkeleton(modifier = Modifier.fillMaxHeight().weight(1f))
            } else if (state is ProductionOverlayState.Content) {
                // When videoData is null, no player is drawn and the grid below takes its space.
                state.videoData?.let {
                    ProductionOverlayPlayer(
                        videoData = it,
                        onAction = onAction,
                        modifier = Modifier
                            .fillMaxHeight()
                    )
                }

                // weight(1f) gives the grid whatever height remains after the toolbar and any
                // player.
                VideoDestinationContent(
                    pageData = state.pageData,
                    onLinkClick = onLinkClick,
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters,
                    lazyGridState = lazyGridState,
                )
            }


        }

        // Declared after the column inside the Box, so it is drawn on top of the content, pinned
        // to the top centre.
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = pullToRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
