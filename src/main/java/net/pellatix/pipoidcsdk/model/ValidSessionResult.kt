/*
 * Describes the outcome of requesting a valid session. Success carries both tokens and the parsed
 * userinfo. Each failure subclass fixes its OidcErrorCode, and NotLoggedIn and NetworkFailure also
 * fix their message.
 */
package net.pellatix.pipoidcsdk.model

import net.pellatix.pipoidcsdk.client.oidc.OidcErrorCode

sealed interface ValidSessionResult {

    data class Success(
        val accessToken: String,
        val userinfoToken: String,
        val userinfo: Userinfo,
    ) : ValidSessionResult

    sealed class Failure(
        val errorCode: OidcErrorCode,
        val message: String?,
        open val exception : Exception?,
    ) : ValidSessionResult {

        class NotLoggedIn() : Failure(
            errorCode = OidcErrorCode.NOT_LOGGED_IN,
            message = "no valid accessToken found",
            exception = null,
        )

        class NetworkFailure(override val exception: Exception?) : Failure(
            errorCode = OidcErrorCode.NO_NETWORK,
            message = "Network connection failure",
            exception = exception,
        )

        /**
         * Catch-all failure in which the caller supplies the message and cause, while the code
         * stays UNKNOWN_ERROR.
         */
        class UnknownException(message: String?, exception: Exception?) : Failure(
            errorCode = OidcErrorCode.UNKNOWN_ERROR,
            message = message,
            exception = exception,
        )
    }
}
