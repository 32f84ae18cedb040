/*
 * Routes the games destination's reports to two places. report sends a throwable to crash
 * reporting without suspending. The three suspend methods hand throwables, images or plain
 * messages to the BFF log use cases and return their AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

/** Where the games destination reports: unexpected errors to crash reporting, game logs to the BFF. */
class AmaliaGamesDestinationReporting(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {
    /**
     * Not suspending, so callers outside a coroutine can use it.
     */
    fun report(throwable: Throwable) = reportThrowableInCrashlyticsUsecase(throwable)

    /**
     * With the default empty map, only the throwable's class name, message and stack trace are
     * sent.
     */
    suspend fun reportToBff(throwable: Throwable, data: Map<String, String> = emptyMap()) = reportThrowableToBffUsecase(throwable, data)

    suspend fun reportImageToBff(image: ByteArray, data: Map<String, String>) = reportImageToBffUsecase(image, data)

    suspend fun reportMapToBff(message: String, data: Map<String, String>) = reportMapToBffUsecase(message, data)
}
