package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Saver to try to save the scroll state when changing configurations. If failing, create a new scroll connection.
 */
internal object ObservableScrollConnectionSaver : Saver<ObservableScrollConnection, Float> {
    /**
     * Only the offset Float is saved, which survives configuration changes and process recreation.
     */
    override fun SaverScope.save(value: ObservableScrollConnection): Float = value.offset

    override fun restore(value: Float): ObservableScrollConnection = ObservableScrollConnection(value)
}
