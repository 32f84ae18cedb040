package nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/** Hands the destination's errors to the SDK's monitor, which reports the SDK's non-fatal errors. */
internal class VideoDestinationCrashlyticsHandler(private val amaliaCrashlytics: Monitor) {
    fun handle(throwable: Throwable) = amaliaCrashlytics.sendException(throwable)
}
