/*
 * Renders the video home page from a VideoHomePageState: a skeleton while loading, the destination
 * grid with pull-to-refresh once content exists, a toolbar over either, and an optional feedback
 * dialog. No user input is handled here; each gesture becomes a VideoHomePageAction passed to
 * onAction. The grid state is shared by the content and the scrollToTop collector, and one nested
 * scroll connection feeds both the grid and the toolbar.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoFeedbackDialog
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

/**
 * The opt-in is needed because the pull-refresh APIs are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoHomePageContent(
    state: VideoHomePageState,
    favouritesParameters: FavouritesParameters,
    pushSubscriptionParameters: PushSubscriptionParameters,
    onAction: (VideoHomePageAction) -> Unit,
    scrollToTop: Flow<Unit>,
    modifier: Modifier = Modifier,
) {
    // Remembered here rather than inside the content, so the scrollToTop collector drives the same
    // grid, and the scroll position outlives a switch back to Loading.
    val lazyState = rememberLazyGridState()
    // Attached to the grid through nestedScroll and also handed to the toolbar, so the toolbar can
    // follow the grid's scrolling.
    val nestedScrollConnection = rememberObservableScrollConnection()
    val refreshing = state.isRefreshing
    // The callback only emits PullRefresh; the indicator keeps spinning until the caller supplies
    // a state whose isRefreshing is false.
    val pullRefreshState = rememberPullRefreshState(refreshing, { onAction(VideoHomePageAction.PullRefresh) })

    // Scrolls the grid back to the first item whenever scrollToTop emits.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts once and is not restarted if a different scrollToTop
        // flow is passed in later.
        scrollToTop.collect {
            lazyState.animateScrollToItem(0)
        }
    }

    Box(modifier) {
        // States other than Loading and Content draw nothing here, while the toolbar and indicator
        // below still appear.
        when (state) {
            is VideoHomePageState.Loading -> {
                VideoHomePageSkeleton(Modifier.fillMaxSize())
            }
            is VideoHomePageState.Content -> {
                val pageData = state.pageData
                VideoDestinationContent(
                    pageData,
                    { link, data -> onAction(VideoHomePageAction.LinkClick(link, data)) },
                    Modifier
                        .nestedScroll(nestedScrollConnection)
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize(),
                    favouritesParameters,
                    pushSubscriptionParameters,
                    lazyState,
                )
            }
            else -> {}
        }
        // Declared after the content, so the Box draws it above the grid, and the indicator
        // declared next sits above the toolbar.
        VideoHomePageToolbar(state, nestedScrollConnection, onAction, Modifier.align(Alignment.TopCenter))
        PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }

    // Lies outside the Box and shows only in Content with showFeedbackDialog set; both callbacks
    // just report actions, so closing it relies on the next state.
    if (state is VideoHomePageState.Content && state.showFeedbackDialog) {
        VideoFeedbackDialog(
            { onAction(VideoHomePageAction.FeedbackClick) },
            { onAction(VideoHomePageAction.DismissFeedbackDialog) },
        )
    }
}

/**
 * Shows only the loading skeleton, without the toolbar or any content.
 */
@DevicePreviews
@Composable
fun PreviewVideoHomePageContent() {
    Preview {
        VideoHomePageSkeleton(Modifier.fillMaxSize())
    }
}
