/*
 * Holds a composable lambda rendering ProductionOverlayToolbar from
 * previewProductionOverlayContentState with a no-op callback.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:backing-property-naming")
internal val productionOverlayToolbarPreviewContent: @Composable () -> Unit = {
        ProductionOverlayToolbar(
            previewProductionOverlayContentState,
            {},
        )
    }
