/*
 * Keeps one scroll connection across recompositions and restores it from its saved offset.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Remember the scroll connection
 */
@Composable
public fun rememberObservableScrollConnection(): ObservableScrollConnection =
    rememberSaveable(saver = ObservableScrollConnectionSaver) {
        // Starts at offset zero when nothing has been saved.
        ObservableScrollConnection()
    }
