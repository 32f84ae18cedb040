/*
 * Stores one composable lambda in a field on an object, so readers of lambda1 share a single
 * instance that draws the toolbar from the preview state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.ObservableScrollConnection

// Home page toolbar filled with preview state and a no-op action handler.
internal object ComposableSingletonsVideoHomePageToolbarKt {
    internal var lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -391159616, false,
        @Composable {
            // A new ObservableScrollConnection is built each time this lambda runs, so that
            // connection is not shared with any other caller.
            VideoHomePageToolbar(
                previewVideoHomePageState,
                ObservableScrollConnection(),
                {},
            )
        },
    ) as Function2<Composer, Int, Unit>
}
