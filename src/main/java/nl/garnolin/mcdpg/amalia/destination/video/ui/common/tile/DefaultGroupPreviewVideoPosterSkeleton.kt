/*
 * Exposes PreviewVideoPosterSkeleton under a second name by delegating straight to it.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.runtime.Composable

@Composable
internal fun DefaultGroupPreviewVideoPosterSkeleton() = PreviewVideoPosterSkeleton()
