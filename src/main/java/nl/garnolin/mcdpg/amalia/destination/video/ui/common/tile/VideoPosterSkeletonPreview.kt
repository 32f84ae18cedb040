/*
 * Composes VideoPosterSkeleton with no arguments, so it needs no sample data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

@Composable
internal fun PreviewVideoPosterSkeleton() = VideoPosterSkeleton()
