/*
 * Runs the OAuth/OIDC flows against the server: code exchange, refresh, SSO-session login, device
 * login, non-interactive login and logout. Each token grant goes through tokenRequest, which adds
 * the client secret, and then through store, which persists the tokens and records the SSO
 * session. The two pieces of shared state are the token storage repository and SsoSessionService's
 * current and cached sessions. Both are cleared when the refresh token is refused and on logout.
 * The public methods catch IOException and return it as a sealed result instead of throwing it.
 */
package net.pellatix.pipoidcsdk.service.oidc

import android.net.Uri
import java.io.IOException
import java.util.Date
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcResponse
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.Userinfo
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService

/** The SDK's core: token exchange, refresh, SSO, device login and logout against the OIDC server. */
class OidcService internal constructor(
    private val clientSecret: String,
    private val client: OidcRestClient,
    private val ssoSessionService: SsoSessionService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val analyticsService: AnalyticsService,
    private val pipOidcTokensStorageRepository: PipOidcTokensStorageRepository,
) {
    /**
     * This is a read-through getter, so each use fetches the provider from the session repository
     * again.
     */
    private val appSetIdProvider get() = ssoSessionService.appSetIdProvider

    /** Tokens as the server handed them out: stored, and this app joined to their SSO session. */
    private class Tokens(val accessToken: String, val userinfoToken: String, val userinfo: Userinfo)

    /** Reads a token answer, stores it; null when the answer is no token answer. */
    private fun store(response: OidcResponse): Tokens? {
        /**
         * A non-2xx answer gives null, so each caller can build its own failure. getString throws
         * JSONException for a missing field, and the callers here catch only IOException.
         */
        if (!response.isSuccessful) return null
        val json = response.json
        val userinfoToken = json.getString("userinfo_token")
        /**
         * When the userinfo token cannot be decoded, nothing is persisted and the call counts as
         * refused.
         */
        val userinfo = Userinfo.fromToken(userinfoToken) ?: return null
        pipOidcTokensStorageRepository.persist(json.getString("access_token"), json.getString("refresh_token"), userinfoToken)
        /**
         * optString gives "" when session_id is absent, and that is treated as no SSO session. A
         * missing email is stored as "".
         */
        json.optString("session_id").takeIf { it.isNotEmpty() }?.let {
            ssoSessionService.onLoggedIn(PipSession(it, userinfo.email.orEmpty()))
        }
        return Tokens(json.getString("access_token"), userinfoToken, userinfo)
    }

    /**
     * Map plus replaces any existing "client_secret" key, so the configured secret always wins.
     */
    private fun tokenRequest(params: Map<String, String>) = client.token(params + ("client_secret" to clientSecret))

    /**
     * Only IOException becomes NetworkFailure. A refused exchange carries the server's error text
     * in its message.
     */
    fun exchangeCodeForTokens(code: String, verifier: String, redirectUrl: String): CodeExchangeResult = try {
        val response = tokenRequest(
            mapOf("grant_type" to "authorization_code", "code" to code, "code_verifier" to verifier, "redirect_uri" to redirectUrl)
        )
        store(response)?.let {
            analyticsService.track("login_success")
            CodeExchangeResult.Success(it.accessToken, it.userinfoToken, it.userinfo)
        } ?: CodeExchangeResult.Failure.UnknownException("Token exchange refused: ${response.error}", null)
    } catch (e: IOException) {
        CodeExchangeResult.Failure.NetworkFailure(e)
    }

    /**
     * exp is in seconds, while the clock is in milliseconds. For example, exp = 100 becomes 100000
     * ms, which counts as Valid only while currentTimeMillis is below 100000. A missing or
     * negative exp, or an unreadable token payload, gives Invalid. The userinfo in the result may
     * be null.
     */
    val accessTokenState: AccessTokenState
        get() {
            val tokens = pipOidcTokensStorageRepository.load()
            val accessToken = tokens.accessToken ?: return AccessTokenState.NoAccessToken
            val exp = Userinfo.jwtPayload(accessToken)?.optLong("exp", -1L)?.takeIf { it >= 0 }
                ?: return AccessTokenState.Invalid
            val userinfo = Userinfo.fromToken(tokens.userinfoToken)
            return if (exp * 1000 > System.currentTimeMillis()) AccessTokenState.Valid(userinfo)
            else AccessTokenState.Expired(Date(exp * 1000), userinfo)
        }

    /**
     * A Valid state still fails as NotLoggedIn when the userinfo token cannot be decoded. The !!
     * on the access token holds because Valid is returned only after a non-null access token was
     * loaded.
     */
    fun getValidSession(): ValidSessionResult {
        val tokens = pipOidcTokensStorageRepository.load()
        return when (accessTokenState) {
            is AccessTokenState.Valid -> {
                val userinfo = Userinfo.fromToken(tokens.userinfoToken)
                if (userinfo != null) ValidSessionResult.Success(tokens.accessToken!!, tokens.userinfoToken!!, userinfo)
                else ValidSessionResult.Failure.NotLoggedIn()
            }
            is AccessTokenState.Expired -> when (val refreshed = tokens.refreshToken?.let { refreshTokens(it) }) {
                is RefreshResult.Success -> ValidSessionResult.Success(refreshed.accessToken, refreshed.userinfoToken, refreshed.userinfo)
                is RefreshResult.Failure.NetworkFailure -> ValidSessionResult.Failure.NetworkFailure(refreshed.exception)
                is RefreshResult.Failure.UnknownException -> ValidSessionResult.Failure.UnknownException(refreshed.message, refreshed.exception)
                is RefreshResult.Failure.InvalidRefreshToken, null -> ValidSessionResult.Failure.NotLoggedIn()
            }
            else -> ValidSessionResult.Failure.NotLoggedIn()
        }
    }

    fun refreshTokens(refreshToken: String): RefreshResult = try {
        val response = tokenRequest(mapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken))
        // A refused refresh is told apart by HTTP status. A 2xx answer whose userinfo cannot be
        // decoded also reaches this when, and it ends up in the else branch.
        store(response)?.let { RefreshResult.Success(it.accessToken, it.userinfoToken, it.userinfo) } ?: when (response.status) {
            400, 401 -> {
                // The session is over on the server: the local tokens go too.
                pipOidcTokensStorageRepository.clear()
                ssoSessionService.onLoggedOut()
                RefreshResult.Failure.InvalidRefreshToken(response.error)
            }
            else -> RefreshResult.Failure.UnknownException("Refresh failed: ${response.error}", null)
        }
    } catch (e: IOException) {
        RefreshResult.Failure.NetworkFailure(e)
    }

    /**
     * Backoff is checked first, so a backed-off check makes no network call. A live check also
     * replaces the cached sessions through onSessionsChecked. Exactly one session is logged into
     * right away. Several sessions are returned as a list to choose from.
     */
    fun checkSso(isCached: Boolean, checkAndRefresh: Boolean): CheckSsoResult {
        if (ssoBackoffManager.isBackedOff()) return CheckSsoResult.BackedOff
        val sessions = if (isCached) ssoSessionService.cachedSessions else try {
            val response = client.checkSso(appSetIdProvider.appSetId)
            if (!response.isSuccessful) return CheckSsoResult.Failure(IOException("checksso: ${response.error}"))
            ssoSessionService.onSessionsChecked(response.json.getJSONArray("sessions"))
        } catch (e: IOException) {
            return CheckSsoResult.Failure(e)
        }
        // With checkAndRefresh, a session this app is already in is renewed instead of offered.
        if (checkAndRefresh && sessions.any { it.pipSession == ssoSessionService.currentSession?.pipSession }) {
            // The refresh result is not used here. Its tokens and failures act only through
            // storage, and the check then reports NoSessionDetected.
            getValidSession()
            return CheckSsoResult.NoSessionDetected
        }
        return when (sessions.size) {
            0 -> CheckSsoResult.NoSessionDetected
            1 -> sessions[0].pipSession.let { SessionsDetected.OneSessionDetected(it, loginWithSsoToken(it)) }
            else -> SessionsDetected.MultipleSessionsDetected(sessions.map { it.pipSession })
        }
    }

    /**
     * The server's error text, or the exception message, is the only detail a failure carries.
     */
    fun loginWithSsoToken(session: PipSession): SsoLoginResult = try {
        val response = tokenRequest(mapOf("grant_type" to "sso_session", "session_id" to session.sessionId))
        store(response)?.let {
            analyticsService.track("sso_login_success")
            SsoLoginResult.Success(it.accessToken, it.userinfoToken, it.userinfo)
        } ?: SsoLoginResult.Failure(response.error)
    } catch (e: IOException) {
        SsoLoginResult.Failure(e.message)
    }

    fun startDeviceLogin(): StartDeviceLoginResult = try {
        val response = client.startDeviceLogin()
        if (!response.isSuccessful) StartDeviceLoginResult.Failure(IOException(response.error))
        else with(response.json) {
            // interval falls back to 5 when the answer has none.
            StartDeviceLoginResult.Success(getString("device_code"), getString("user_code"), getString("verification_uri"), optInt("interval", 5))
        }
    } catch (e: IOException) {
        StartDeviceLoginResult.Failure(e)
    }

    /**
     * authorization_pending and expired_token are the standard device-flow poll errors. Activated
     * reads no tokens from the answer.
     */
    fun pollDeviceLogin(start: StartDeviceLoginResult.Success): PollDeviceLoginResult = try {
        val response = client.pollDeviceLogin(start.deviceCode)
        when {
            response.isSuccessful -> PollDeviceLoginResult.Activated
            response.error == "authorization_pending" -> PollDeviceLoginResult.Pending
            response.error == "expired_token" -> PollDeviceLoginResult.Expired
            else -> PollDeviceLoginResult.Failure(IOException(response.error))
        }
    } catch (e: IOException) {
        PollDeviceLoginResult.Failure(e)
    }

    /** A code login without UI: /authorize with prompt=none answers with a redirect carrying a code or an error. */
    fun loginNonInteractive(queryParameters: HashMap<String, String>?, headers: HashMap<String, String>?): NonInteractiveLoginResult = try {
        // A fresh PKCE pair is made for each call. The verifier passed to exchangeCodeForTokens
        // below is the one whose challenge went into the authorize URL.
        val pkce = PkceData()
        val url = AuthorizeUrlBuilder(client.baseURL, client.clientId, pkce.challenge, PipParameters.SdkLoginType.WEBVIEW, appSetIdProvider)
            .interactive(false).additionalQueryParameters(queryParameters.orEmpty()).build()
        // The code, or the error, comes from the authorize answer's Location header. With no
        // Location, the result is LoginRequired("login_required").
        val redirect = client.authorize(url, headers.orEmpty()).location?.let { Uri.parse(it) }
        val code = redirect?.getQueryParameter("code")
        when {
            // The redirect URI must equal the one derived in the authorize flow, so it is derived
            // from the same client id.
            code != null -> when (val r = exchangeCodeForTokens(code, pkce.verifier, PipParameters.redirectUri(client.clientId))) {
                is CodeExchangeResult.Success -> NonInteractiveLoginResult.Success(r.accessToken, r.userinfoToken, r.userinfo)
                is CodeExchangeResult.Failure.NetworkFailure -> NonInteractiveLoginResult.Failure(r.exception.message, r.exception)
                is CodeExchangeResult.Failure.UnknownException -> NonInteractiveLoginResult.Failure(r.message, r.exception)
            }
            else -> NonInteractiveLoginResult.LoginRequired(redirect?.getQueryParameter("error") ?: "login_required")
        }
    } catch (e: IOException) {
        NonInteractiveLoginResult.Failure(e.message, e)
    }

    fun logoutNonInteractive(): LogoutResult = logout()

    /** Ends the SSO session on the server, then drops the local tokens. */
    fun logout(): LogoutResult {
        // When no refresh token is stored, no server call is made and only the local cleanup runs.
        val refreshToken = pipOidcTokensStorageRepository.load().refreshToken
        try {
            if (refreshToken != null) {
                val response = client.logout(refreshToken)
                // A refresh token the server no longer knows is a session that is over already.
                if (!response.isSuccessful && response.error != "invalid_grant") return LogoutResult.Failure(response.error, null)
            }
        } catch (e: IOException) {
            return LogoutResult.Failure(e.message, e)
        }
        // Local tokens are cleared only after the server step succeeded or was skipped.
        pipOidcTokensStorageRepository.clear()
        ssoSessionService.onLoggedOut()
        analyticsService.track("logout")
        return LogoutResult.Success
    }

    /** The current session as the server sees it now (with the apps using it), or null when not logged in. */
    internal fun needToShowPreLogoutWarnCurrentSession(): SsoSession? {
        // Returns null when this app has no current session. When the server check fails or
        // throws, the stored current session is returned unchanged.
        val current = ssoSessionService.currentSession ?: return null
        val sessions = try {
            client.checkSso(appSetIdProvider.appSetId).takeIf { it.isSuccessful }?.json?.getJSONArray("sessions")
        } catch (e: IOException) {
            null
        } ?: return current
        // The fresh list also refreshes the cache. The matching session gets this app added and is
        // stored as current. When the server no longer lists it, the stored one is returned.
        return ssoSessionService.onSessionsChecked(sessions).firstOrNull { it.pipSession.sessionId == current.pipSession.sessionId }
            ?.also { ssoSessionService.onCurrentSessionChecked(it) } ?: current
    }
}
