/*
 * Builds the placeholder layout for the video home page by stacking a hero skeleton, a section
 * skeleton with ten items, a banner skeleton and a grid skeleton in a column spaced 16dp apart.
 * The grid's column count is read from a composition local, and a device preview renders the
 * skeleton inside the Preview wrapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.featured.VideoHeroSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoBannerSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.PeldeRioSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoGridListSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@Composable
fun VideoHomePageSkeleton(
    modifier: Modifier = Modifier,
) {
    val columns = LocalVideoDestinationColumnCount.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        VideoHeroSkeleton()
        // The item count is fixed at ten and does not depend on any loaded data.
        PeldeRioSectionSkeleton(itemCount = 10)
        VideoBannerSectionSkeleton()
        // Grid skeleton follows the column count of the real grid
        VideoGridListSectionSkeleton(columnCount = columns)
    }
}

@DevicePreviews
@Composable
fun PreviewHomePageSkeleton() {
    // The skeleton is wrapped in Preview so the preview renders it inside that wrapper's setup.
    Preview {
        VideoHomePageSkeleton()
    }
}
