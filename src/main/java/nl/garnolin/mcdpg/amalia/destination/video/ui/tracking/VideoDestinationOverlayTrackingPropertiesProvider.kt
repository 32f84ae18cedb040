package nl.garnolin.mcdpg.amalia.destination.video.ui.tracking

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Marks the player's analytics as coming from the video destination while a production page is open. */
class VideoDestinationOverlayTrackingPropertiesProvider {
    var isActive = false
        private set

    fun onInit() {
        isActive = true
        log("tracking properties source=video_destination")
    }

    fun onCleared() {
        isActive = false
    }
}
