/*
 * Lays out the tag page as a box: the body, either a skeleton while loading or the page content,
 * with the toolbar drawn on top. The toolbar gets the same scroll connection that the content's
 * nested scroll feeds.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationContent
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShowPageSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/** A tag's page: its videos under a toolbar with the tag carousel. */
@Composable
internal fun VideoTagPage(
    state: VideoTagPageState,
    onBackClick: () -> Unit,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
) {
    // remember keeps one connection across recompositions. Only the Content branch feeds it, so
    // the skeleton does not report scrolling.
    val scrollObserver = rememberObservableScrollConnection()
    Box(Modifier.fillMaxSize()) {
        // Both branches start 112dp down, under the toolbar that overlays the top.
        when (state) {
            is VideoTagPageState.Loading -> VideoShowPageSkeleton(Modifier.fillMaxSize().padding(top = 112.dp))
            is VideoTagPageState.Content -> VideoDestinationContent(
                pageData = state.pageData,
                onLinkClick = onLinkClick,
                modifier = Modifier.fillMaxSize().nestedScroll(scrollObserver).padding(top = 112.dp),
            )
        }
        // Drawn last so it sits above the body. Carousel taps have no item tracking data, so they
        // pass null.
        VideoTagPageToolbar(state, scrollObserver, onBackClick, { onLinkClick(it, null) }, Modifier.align(Alignment.TopCenter))
    }
}
