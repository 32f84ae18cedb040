/*
 * Sorts the screen into a width class and records whether it counts as a tablet. Each provider
 * reads the current configuration and hands its value down the composition through a static local.
 * Without a provider above them, readers get Small and a non-tablet.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/** The screen's width class. */
enum class AmaliaDeviceSize { Small, Medium, Large, ExtraLarge }

/** What the screen is: a tablet from 600dp on its shorter side. */
class AmaliaDeviceInfo(private val smallestWidthDp: Int) {
    fun isTablet(): Boolean = smallestWidthDp >= 600
}

val LocalAmaliaDeviceSize = staticCompositionLocalOf { AmaliaDeviceSize.Small }
val LocalAmaliaDeviceInfo = staticCompositionLocalOf { AmaliaDeviceInfo(0) }

@Composable
fun AmaliaDeviceSizeProvider(content: @Composable () -> Unit) {
    // screenWidthDp is the current width, so the class can change with orientation; for example,
    // 700dp falls in Medium.
    val width = LocalConfiguration.current.screenWidthDp
    val size = when {
        width < 600 -> AmaliaDeviceSize.Small
        width < 840 -> AmaliaDeviceSize.Medium
        width < 1200 -> AmaliaDeviceSize.Large
        else -> AmaliaDeviceSize.ExtraLarge
    }
    CompositionLocalProvider(LocalAmaliaDeviceSize provides size, content = content)
}

@Composable
fun AmaliaDeviceInfoProvider(content: @Composable () -> Unit) {
    // The smallest screen width stays the same when the device rotates, so isTablet gives one
    // answer in both orientations.
    CompositionLocalProvider(LocalAmaliaDeviceInfo provides AmaliaDeviceInfo(LocalConfiguration.current.smallestScreenWidthDp), content = content)
}
