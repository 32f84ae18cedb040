/*
 * Holds a composable lambda calling PreviewProductionOverlaySkeleton with no arguments, matching
 * the phone and landscape properties except in name.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:backing-property-naming")
internal val previewProductionOverlaySkeletonTabletPortraitContent: @Composable () -> Unit = { PreviewProductionOverlaySkeleton() }
