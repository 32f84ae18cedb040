/*
 * Renders a placeholder grid of ten thumbnail skeletons that the user cannot scroll, with its
 * column count read from a composition local, plus a device preview that wraps it in the shared
 * Preview container.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@DevicePreviews
@Composable
fun PreviewVideoPlaylistPageSkeleton() {
    Preview {
        VideoPlaylistPageSkeleton()
    }
}

@Composable
internal fun VideoPlaylistPageSkeleton(
    modifier: Modifier = Modifier
) {
    // The column count comes from the surrounding composition, so the skeleton follows whatever
    // grid width the caller supplies; with 2 columns, the ten items fill five rows.
    val itemsPerRow = LocalVideoDestinationColumnCount.current
    // With user scrolling disabled, any placeholders past the visible area stay out of view.
    LazyVerticalGrid(
        columns = GridCells.Fixed(itemsPerRow),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false,
        content = {
            items(10) {
                VideoThumbnailSkeleton()
            }
        }
    )
}
