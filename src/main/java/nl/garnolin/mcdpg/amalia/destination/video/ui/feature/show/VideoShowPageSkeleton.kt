/*
 * Draws a static loading placeholder for the show page, with a hero skeleton above a grid of
 * vertical shelf-item skeletons. The file also has a device preview of that placeholder. Scrolling
 * in the grid is turned off, and the number of placeholders follows the column count from the
 * composition local.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.VideoDestinationGrid
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.featured.VideoHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

/**
 * This is a preview-only entry point that wraps the skeleton in the module's Preview composable.
 */
@DevicePreviews
@Composable
fun PreviewVideoShowPageSkeleton() {
    Preview {
        VideoShowPageSkeleton()
    }
}

@Composable
internal fun VideoShowPageSkeleton(modifier: Modifier = Modifier) {
    // The column count comes from a composition local, so the number of placeholders follows
    // whatever count an enclosing composable provides.
    val columnCount = LocalVideoDestinationColumnCount.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VideoHeroSkeleton()

        // The content lambda is remembered with columnCount as its key, so it is rebuilt only when
        // the column count changes. With three columns, for example, 3 * 4 = 12 placeholders are
        // drawn.
        VideoDestinationGrid(
            contentPadding = PaddingValues(10.dp),
            userScrollEnabled = false,
            content = remember(columnCount) {
                {
                    // Four rows of placeholder items per column
                    items(columnCount * 4) {
                        VideoShelfItemSkeleton(
                            vertical = true,
                        )
                    }
                }
            },
        )
    }
}
