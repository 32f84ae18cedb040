/*
 * Sealed result types for the OIDC flows. OidcService builds them, and the WebView builder maps
 * code-exchange results onto LoginResult. Each flow has its own hierarchy, so a when over one of
 * them can be exhaustive. Where failures are grouped under a nested sealed Failure, callers can
 * match all failures at once or each kind alone.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.io.Serializable
import java.util.Date
import net.pellatix.pipoidcsdk.model.Userinfo

/**
 * Built from stored tokens only, with no network call. NoAccessToken means nothing is stored, and
 * Invalid means the access token has no readable non-negative exp.
 */
sealed class AccessTokenState {
    class Valid(val lastKnownUserinfo: Userinfo?) : AccessTokenState()
    /**
     * expiredSince is the token's exp converted from seconds to milliseconds.
     */
    class Expired(val expiredSince: Date, val lastKnowUserinfo: Userinfo?) : AccessTokenState()
    object NoAccessToken : AccessTokenState()
    object Invalid : AccessTokenState()
}

sealed class CodeExchangeResult {
    class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) : CodeExchangeResult()
    sealed class Failure : CodeExchangeResult() {
        class NetworkFailure(val exception: Exception) : Failure()
        /**
         * message and exception may both be null. A refused exchange sets only message.
         */
        class UnknownException(val message: String?, val exception: Exception?) : Failure()
    }
}

/**
 * Success comes from a stored token answer. UnknownException covers statuses other than 400 and
 * 401.
 */
sealed class RefreshResult {
    class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) : RefreshResult()
    sealed class Failure : RefreshResult() {
        /** The server refused the refresh token (expired or revoked); the stored tokens are cleared. */
        class InvalidRefreshToken(val error: String) : Failure()
        class NetworkFailure(val exception: Exception) : Failure()
        class UnknownException(val message: String?, val exception: Exception?) : Failure()
    }
}

/**
 * OidcService returns Success only after the local tokens and the current session were cleared.
 */
sealed class LogoutResult {
    object Success : LogoutResult()
    object CanceledByUser : LogoutResult()
    class Failure(val message: String?, val exception: Exception?) : LogoutResult()
}

/** Outcome of a login with an SSO session; Serializable, as it travels in the dialog's intent. */
sealed class SsoLoginResult : Serializable {
    class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) : SsoLoginResult()
    /** The user chose to log in with another account. */
    object NewLoginRequested : SsoLoginResult()
    object Canceled : SsoLoginResult()
    class Failure(val message: String?) : SsoLoginResult()
}

/**
 * deviceCode is what pollDeviceLogin sends. userCode and verificationUri are meant to be shown to
 * the user. interval is 5 when the server sent none.
 */
sealed class StartDeviceLoginResult {
    class Success(val deviceCode: String, val userCode: String, val verificationUri: String, val interval: Int) :
        StartDeviceLoginResult()
    class Failure(val exception: Exception) : StartDeviceLoginResult()
}

sealed class NonInteractiveLoginResult {
    class Success(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo) : NonInteractiveLoginResult()
    /**
     * error is the redirect's error parameter, or "login_required" when the redirect carried
     * neither a code nor an error.
     */
    class LoginRequired(val error: String) : NonInteractiveLoginResult()
    class Failure(val message: String?, val exception: Exception?) : NonInteractiveLoginResult()
}
