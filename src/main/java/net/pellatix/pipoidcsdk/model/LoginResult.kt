/*
 * Reports an interactive login's outcome as either Success, with both tokens and the decoded
 * userinfo, or one of several Failure kinds.
 */
package net.pellatix.pipoidcsdk.model

/** Outcome of an interactive login. */
sealed class LoginResult {
    data class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) : LoginResult()

    /**
     * Failure is sealed, so a when over these kinds needs no else branch.
     */
    sealed class Failure : LoginResult() {
        class NetworkFailure(val exception: Exception) : Failure()
        class TokenExchangeFailedException(val message: String?, val throwable: Throwable?) : Failure()
        class LoginRequired(val error: String) : Failure()
        class UnknownException(val message: String?, val exception: Exception?) : Failure()
        class LoginCanceled : Failure()
        class NoCustomTabOrWebViewException(val exception: Exception) : Failure()
    }
}
