/*
 * Holds a composable lambda that calls PreviewProductionOverlayPlayer with no arguments, reused as
 * shared, argument-free preview content.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:backing-property-naming")
internal val previewProductionOverlayPlayerPhoneContent: @Composable () -> Unit = { PreviewProductionOverlayPlayer() }
