/*
 * Renders PodcastShow with 0, the shared previewPodcastShowData sample and a two-argument callback
 * that ignores both arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewPodcastShowData

@Composable
internal fun PreviewPodcastShow() = PodcastShow(
    0,
    previewPodcastShowData,
    { _, _ -> },
)
