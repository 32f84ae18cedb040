package nl.garnolin.mcdpg.amalia.util.platform.device

import android.content.Context

/** Facts about the device the SDK runs on. */
class HardwareInfo(private val context: Context) {
    /** Tablet layouts start at a smallest width of 600dp. */
    val isTabletSize: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600
}
