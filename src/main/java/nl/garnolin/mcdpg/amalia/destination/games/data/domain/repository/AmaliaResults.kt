package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlin.coroutines.cancellation.CancellationException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Runs [block], its value a success and its error a failure (cancellation goes on). */
internal suspend fun <T> resultOf(convertError: (Throwable) -> Throwable = { it }, block: suspend () -> T): AmaliaResult<T> =
    try {
        AmaliaResult.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(convertError(e))
    }
