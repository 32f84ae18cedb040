/*
 * Passes tracking values to the given tracker object. On init it sends the login state and, when
 * present, brand and product. On podcast playback it sends a playback mode tied to a key built for
 * that media. Missing tracking properties are reported to the monitor rather than thrown.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import Bc.PlayPauseRules
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

class PodcastDestinationTrackingPropertiesProvider(
    private val trackerProperties: PlayPauseRules,
    private val trackingKeyFactory: AmaliaPlayerModernTrackingKeyFactory,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings
) {

    fun onInit() {
        val tracking = sdkSettings.tracking
        // The login state is read by invoking the provider at this moment, so the value sent
        // reflects the state only as of this call.
        trackerProperties.b(
            Property.LOGGED_IN,
            tracking.isLoggedInProvider.invoke()
        )

        val trackingProperties = tracking.trackingProperties

        if (trackingProperties != null) {
            trackerProperties.b(Property.BRAND_SHORT, trackingProperties.brandShort)
            trackerProperties.b(Property.PRODUCT, trackingProperties.product)
        } else {
            // Without tracking properties, brand and product are skipped and the exception is sent
            // to the monitor, not thrown, so init still completes.
            monitor.sendException(AmaliaMissingTrackingPropertiesException())
        }
    }

    fun onPlayPodcast(mcId: String) {
        // The tracking key combines the media id with the podcast audio playback type, and the
        // mode value is always "native-overlay".
        trackerProperties.a(
            trackingKey = trackingKeyFactory.create(
                mediaId = mcId,
                playbackType = PlaybackType.Audio.Podcast
            ),
            key = Property.PLAYER_PLAYBACK_MODE,
            value = VALUE_PODCAST_DESTINATION
        )
    }

    /**
     * Carries no message; it is sent to the monitor when tracking properties are absent.
     */
    class AmaliaMissingTrackingPropertiesException : IllegalStateException()

    companion object {
        private const val VALUE_PODCAST_DESTINATION = "native-overlay"

        /**
         * Key names under which the values above are passed to the tracker object.
         */
        object Property {
            const val LOGGED_IN = "loggedIn"
            const val PRODUCT = "product"
            const val BRAND_SHORT = "brandShort"
            const val PLAYER_PLAYBACK_MODE = "playerPlaybackMode"
        }
    }
}
