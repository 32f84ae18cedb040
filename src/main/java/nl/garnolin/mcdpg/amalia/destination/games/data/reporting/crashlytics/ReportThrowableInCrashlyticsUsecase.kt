/*
 * Passes an error on to AmaliaCrashlytics.recordException; AmaliaGamesDestinationReporting.report
 * calls it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics

class ReportThrowableInCrashlyticsUsecase(private val crashlytics: AmaliaCrashlytics) {
    operator fun invoke(throwable: Throwable) = crashlytics.recordException(throwable)
}
