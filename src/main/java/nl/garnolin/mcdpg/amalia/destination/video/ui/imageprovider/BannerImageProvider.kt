/*
 * Chooses a banner's image URL for the current device size; a static composition local shares one
 * provider with the UI.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData

/** Picks a banner's image for the screen's size: the size's own, else the nearest larger, else any. */
class BannerImageProvider {
    fun imageUrl(images: Map<AmaliaVideoBannerData.ImageSize, String>, deviceSize: AmaliaDeviceSize): String? {
        val wanted = when (deviceSize) {
            AmaliaDeviceSize.Small -> AmaliaVideoBannerData.ImageSize.Small
            AmaliaDeviceSize.Medium -> AmaliaVideoBannerData.ImageSize.Medium
            AmaliaDeviceSize.Large -> AmaliaVideoBannerData.ImageSize.Large
            AmaliaDeviceSize.ExtraLarge -> AmaliaVideoBannerData.ImageSize.ExtraLarge
        }
        // drop(wanted.ordinal) keeps the wanted size and every size declared after it, checked in
        // that order; if the map holds none of them, the first value in the map's iteration order
        // is returned, and an empty map yields null.
        return AmaliaVideoBannerData.ImageSize.entries.drop(wanted.ordinal).firstNotNullOfOrNull { images[it] }
            ?: images.values.firstOrNull()
    }
}

val LocalBannerImageProvider = staticCompositionLocalOf { BannerImageProvider() }
