package nl.garnolin.mcdpg.amalia.overlay.ui.style

import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/** How an overlay screen sits on the display. */
enum class AmaliaOverlayStyle { FullScreen, Centered }

class AmaliaOverlayStyleFactory(private val hardwareInfo: HardwareInfo) {
    /** Full screen on phones, a centred panel on tablets. */
    fun getTabletAwareStyle() = if (hardwareInfo.isTabletSize) AmaliaOverlayStyle.Centered else AmaliaOverlayStyle.FullScreen
}
