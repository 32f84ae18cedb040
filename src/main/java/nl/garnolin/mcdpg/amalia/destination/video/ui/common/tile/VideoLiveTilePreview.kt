/*
 * Renders VideoLiveTile with the shared previewVideoLiveTileData sample and a callback that does
 * nothing when invoked.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoLiveTileData

@Composable
internal fun VideoLiveEventPreview() = VideoLiveTile(
    previewVideoLiveTileData,
    {},
)
