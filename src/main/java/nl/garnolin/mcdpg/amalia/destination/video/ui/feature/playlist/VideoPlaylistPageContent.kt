/*
 * Draws the playlist screen as a Box holding a Column with the toolbar above the body. The body is
 * a skeleton in Loading, the page data with pull-to-refresh in Content, and nothing in any other
 * state, which leaves only the toolbar. The refresh indicator is layered over the Column. A device
 * preview renders it with sample state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.layout.statusBarsPadding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun VideoPlaylistPageContent(
    state: VideoPlaylistPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Created on every pass, whatever the state, because remembered values must not be called
    // conditionally; refreshing status and the refresh callback come from the caller.
    val pullRefreshState = rememberPullRefreshState(state.isRefreshing, onRefresh)
    Box(modifier) {
        Column {
            VideoPlaylistPageToolbar(state, onBackClick, Modifier.statusBarsPadding())
            // In both branches weight(1f) gives the body the height left under the toolbar.
            when (state) {
                is VideoPlaylistPageState.Loading -> VideoPlaylistPageSkeleton(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )

                is VideoPlaylistPageState.Content -> VideoDestinationContent(
                    state.pageData,
                    onLinkClick,
                    Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxWidth()
                        .weight(1f)
                )

                else -> Unit
            }
        }
        // Placed in the Box rather than the Column so the indicator floats over the list instead
        // of pushing it down; shown only with Content, the only state that has the pullRefresh
        // modifier.
        if (state is VideoPlaylistPageState.Content) {
            PullRefreshIndicator(
                refreshing = state.isRefreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

@DevicePreviews
@Composable
fun PreviewVideoPlaylistPageContent() = Preview {
    VideoPlaylistPageContent(PreviewVideoPlaylistPageContentState, {}, { _, _ -> }, {})
}
