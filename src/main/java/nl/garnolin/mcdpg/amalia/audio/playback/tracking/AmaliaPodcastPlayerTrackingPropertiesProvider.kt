package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Marks how a podcast is played (for tracking) when its playback is requested. */
class AmaliaPodcastPlayerTrackingPropertiesProvider(private val type: Type) {
    enum class Type { Player }

    fun onInit(id: String) = log("track playerPlaybackMode=$type for $id")

    class Factory {
        fun create(type: Type) = AmaliaPodcastPlayerTrackingPropertiesProvider(type)
    }
}
