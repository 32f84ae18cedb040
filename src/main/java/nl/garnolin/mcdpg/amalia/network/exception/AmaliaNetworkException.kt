package nl.garnolin.mcdpg.amalia.network.exception

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/** A request to an SDK server that failed. */
sealed class AmaliaNetworkException(message: String?, cause: Throwable? = null, errorCode: Int = 0) :
    AmaliaException(message, cause, errorCode) {
    class HttpError(errorCode: Int) : AmaliaNetworkException("HTTP $errorCode", errorCode = errorCode)
}
