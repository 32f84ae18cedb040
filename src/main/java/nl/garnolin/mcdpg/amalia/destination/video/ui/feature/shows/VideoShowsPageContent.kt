/*
 * Lays out the shows page as a toolbar above a body chosen by the page state: a skeleton while
 * loading, or the destination content with pull-to-refresh once content exists. Any other state
 * leaves only the toolbar in the column. A pull-refresh indicator is drawn in the surrounding Box
 * over the column, and it reads its refreshing flag from the same state as the gesture handler.
 * All data and click handling come from the caller; this composable keeps no state of its own
 * beyond the remembered pull-refresh state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * Renders the Loading state with empty callbacks, so the preview needs neither a view model nor
 * Koin.
 */
@Composable
fun PreviewShowsPageContent() {
    Preview {
        VideoShowsPageContent(
            state = VideoShowsPageState.Loading,
            onBackClick = {},
            onLinkClick = { _, _ -> },
            onRefresh = {}
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VideoShowsPageContent(
    state: VideoShowsPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val isRefreshing = state.isRefreshing
    // The pull state is remembered across recompositions and fed the refreshing flag from state,
    // so the indicator keeps spinning until the view model reports the refresh done.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { onRefresh() }
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            VideoShowsPageToolbar(
                state = state,
                onBackClick = onBackClick,
                modifier = Modifier.fillMaxWidth()
            )

            // Only the Content branch gets the pullRefresh modifier, so a pull gesture can start a
            // refresh only after content is shown.
            when (state) {
                is VideoShowsPageState.Loading -> {
                    // weight(1f) gives the body all the column height left under the toolbar.
                    VideoShowsPageSkeleton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)

                    )
                }

                is VideoShowsPageState.Content -> {
                    VideoDestinationContent(
                        modifier = Modifier
                            .pullRefresh(pullRefreshState)
                            .fillMaxWidth()
                            .weight(1f),
                        pageData = state.pageData,
                        onLinkClick = onLinkClick
                    )
                }

                else -> {}
            }
        }

        // Declared after the Column inside the Box, so it draws on top of the content, centred at
        // the top edge.
        PullRefreshIndicator(
            refreshing = state.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
