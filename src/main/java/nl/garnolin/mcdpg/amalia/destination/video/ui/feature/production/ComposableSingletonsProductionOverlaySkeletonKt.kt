/*
 * Holds a composable lambda that calls ProductionOverlaySkeleton with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:backing-property-naming")
internal val productionOverlaySkeletonPreviewContent: @Composable () -> Unit = { ProductionOverlaySkeleton() }
