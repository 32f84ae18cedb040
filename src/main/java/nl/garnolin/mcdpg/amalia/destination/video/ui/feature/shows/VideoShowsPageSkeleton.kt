/*
 * Draws a placeholder for the shows page while it loads: a column with top padding holding stacked
 * section skeletons, plus a device preview that renders it inside Preview.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.PeldeRioSectionSkeleton
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview

@DevicePreviews
@Composable
@Suppress("MagicNumber")
internal fun PreviewVideoShowsPageSkeleton() {
    Preview {
        VideoShowsPageSkeleton()
    }
}

@Suppress("MagicNumber")
@Composable
internal fun VideoShowsPageSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Five sections of ten items each give a fixed shape that comes from no data; the literal
        // counts are why MagicNumber is suppressed.
        repeat(5) {
            PeldeRioSectionSkeleton(
                itemCount = 10
            )
        }
    }
}
