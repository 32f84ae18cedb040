/*
 * Renders VideoResponsiveTile with 0, the shared previewVideoResponseTileData sample and a
 * two-argument callback that ignores both of its arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoResponseTileData

@Composable
internal fun PreviewVideoResponsiveTile() = VideoResponsiveTile(
    0,
    previewVideoResponseTileData,
    { _, _ -> },
)
