package nl.garnolin.mcdpg.amalia.destination.video.ui.ads

import stubs.ads.VideoAdService

/** Hands the host's ad settings to the player's ad service while a production page is open. */
class VideoDestinationOverlayAdPropertiesProvider(private val adPropertiesProvider: () -> MCDPGVideoDestinationAdProperties) {
    fun onInit() {
        val properties = adPropertiesProvider()
        VideoAdService.setRequest(
            VideoAdService.AdRequest(properties.adUnitId, properties.customTargeting, properties.adSizes, properties.pageType),
        )
    }

    fun onCleared() = VideoAdService.setRequest(null)

    fun onVideoFirstFrameDisplayed() = VideoAdService.onImpression()
}
