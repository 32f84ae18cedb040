/*
 * Draws the video show page from its state: a skeleton while loading, and the destination grid
 * with pull-to-refresh once content exists. The toolbar is drawn over both. User events leave
 * through the single onAction callback as VideoShowPageAction values, and that includes refresh
 * requests from the pull gesture. One observable scroll connection is shared: the content feeds
 * its scroll into it and the toolbar observes it. Later children of the Box draw above earlier
 * ones, so the toolbar and the refresh indicator sit on top of the content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

/**
 * The preview shows only the Preview wrapper with an empty body, not this page's content.
 */
@DevicePreviews
@Composable
internal fun PreviewVideoShowPageContent() { Preview { } }

@OptIn(ExperimentalMaterialApi::class)
@Composable
@Suppress("LongParameterList")
internal fun VideoShowPageContent(
    state: VideoShowPageState,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (VideoShowPageAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyGridState()
    val connection = rememberObservableScrollConnection()
    // Only the Content state carries a refresh flag, so Loading and any other state count as not
    // refreshing.
    val isRefreshing = state is VideoShowPageState.Content && state.isRefreshing
    // The pull gesture sends Refresh upward, and the spinner stays visible only while the incoming
    // state reports isRefreshing.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { onAction(VideoShowPageAction.Refresh) })

    Box(modifier = modifier.fillMaxSize()) {
        if (state is VideoShowPageState.Loading) {
            VideoShowPageSkeleton(
                modifier = Modifier.fillMaxSize(),
            )
        } else if (state is VideoShowPageState.Content) {
            VideoDestinationContent(
                pageData = state.pageData,
                onLinkClick = { link, data -> onAction(VideoShowPageAction.LinkClick(link, data)) },
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(connection)
                    .pullRefresh(pullRefreshState),
                favouritesParameters = favouritesParameters,
                pushSubscriptionParameters = pushSubscriptionParameters,
                lazyGridState = listState,
            )
        }
        // The toolbar is drawn for every state, including loading.
        VideoShowPageToolbar(
            state = state,
            onAction = onAction,
            scrollObserver = connection,
        )
        if (state is VideoShowPageState.Content) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
