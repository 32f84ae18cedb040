/*
 * Placeholder for a playlist thumbnail; it reuses the show page's shelf item skeleton in its
 * vertical form, image above title.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShelfItemSkeleton

@Composable
internal fun VideoThumbnailSkeleton(modifier: Modifier = Modifier) = VideoShelfItemSkeleton(vertical = true, modifier = modifier)
