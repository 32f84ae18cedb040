package tracking

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/**
 * Reports how deep the list is read, in percent of its items up to the last one on screen, with
 * that item's index, the item count and the first visible index, each time the layout changes.
 */
@Composable
fun TrackScrollDepth(
    listState: LazyListState,
    onScrollDepth: (depth: Int, lastVisibleIndex: Int, totalItems: Int, firstVisibleIndex: Int) -> Unit,
) {
    val callback by rememberUpdatedState(onScrollDepth)
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }.collect { info ->
            val total = info.totalItemsCount
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@collect
            if (total > 0) callback((last + 1) * 100 / total, last, total, listState.firstVisibleItemIndex)
        }
    }
}
