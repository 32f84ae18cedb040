/*
 * Forwards a load error to the crashlytics handler, which passes it on to the SDK's monitor.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.reporting

import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler

/** Reports the destination's load errors. */
class AmaliaVideoDestinationReporting internal constructor(private val crashlyticsHandler: VideoDestinationCrashlyticsHandler) {
    fun handleException(throwable: Throwable) = crashlyticsHandler.handle(throwable)
}
