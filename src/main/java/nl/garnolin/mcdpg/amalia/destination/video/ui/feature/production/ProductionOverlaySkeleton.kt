/*
 * Draws the loading placeholder for the production overlay: a full-width 16:9 box for the player,
 * then a padded column of skeleton blocks for two text lines, a 40 dp bar, a link bar and a grid.
 * The grid takes its column count from the LocalVideoDestinationColumnCount composition local, so
 * the skeleton uses the same column setting as whatever provides that value. A device preview
 * renders the skeleton inside the shared Preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoGridListSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoLinkBarSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@DevicePreviews
@Composable
internal fun PreviewProductionOverlaySkeleton() =
    Preview {
        ProductionOverlaySkeleton()
    }

@Composable
internal fun ProductionOverlaySkeleton(modifier: Modifier = Modifier) {
    // Read during composition, so a new provided value recomposes this skeleton with the new
    // count.
    val columnCount = LocalVideoDestinationColumnCount.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            VideoSkeletonBox(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        }

        // weight(1f) lets this inner column take the height left below the 16:9 box when the outer
        // column has a bounded height.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                VideoSkeletonBox(modifier = Modifier.fillMaxWidth())
                // The 0.3 fraction makes the second line a short block, 30% of the available
                // width.
                VideoSkeletonBox(modifier = Modifier.fillMaxWidth(0.3f))
            }

            VideoSkeletonBox(modifier = Modifier.fillMaxWidth().height(40.dp))

            VideoLinkBarSectionSkeleton()

            VideoGridListSectionSkeleton(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(),
                columnCount = columnCount,
                itemCount = columnCount * 2,
            )
        }
    }
}
