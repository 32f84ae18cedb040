package nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

internal class VideoDestinationCrashlyticsHandler(private val amaliaCrashlytics: AmaliaCrashlytics) {
    fun handle(throwable: Throwable) = amaliaCrashlytics.recordException(throwable)
}
