package nl.garnolin.mcdpg.amalia.destination.video.ui.local

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

/** The number of grid columns; reading it without a provider throws. */
val LocalVideoDestinationColumnCount: ProvidableCompositionLocal<Int> =
    staticCompositionLocalOf { throw AmaliaIllegalStateException("LocalVideoDestinationColumnCount not provided.") }

/** The grid's column count for the screen: 2, 3, 4, then 6 as the device grows. */
class VideoDestinationColumnCountProvider {
    @Composable
    operator fun invoke(): Int = when (LocalAmaliaDeviceSize.current) {
        AmaliaDeviceSize.Small -> 2
        AmaliaDeviceSize.Medium -> 3
        AmaliaDeviceSize.Large -> 4
        AmaliaDeviceSize.ExtraLarge -> 6
    }
}
