package net.pellatix.pipoidcsdk

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import java.net.URL
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabFlow
import net.pellatix.pipoidcsdk.chrometabs.ChromeTabResult
import net.pellatix.pipoidcsdk.chrometabs.PipLoginActivity
import net.pellatix.pipoidcsdk.client.CheckSsoResult
import net.pellatix.pipoidcsdk.client.SessionsDetected
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.dialogs.SsoLogoutWarningDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoMultipleSessionDialogActivity
import net.pellatix.pipoidcsdk.dialogs.SsoSingleSessionDialogActivity
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.PollDeviceLoginResult
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.AuthorizeUrlBuilder
import net.pellatix.pipoidcsdk.service.OidcWebViewBuilder
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.oidc.AccessTokenState
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.service.oidc.NonInteractiveLoginResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService
import net.pellatix.pipoidcsdk.service.oidc.RefreshResult
import net.pellatix.pipoidcsdk.service.oidc.SsoLoginResult
import net.pellatix.pipoidcsdk.service.oidc.StartDeviceLoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider

object PipOidc {
    const val LOG_TAG = "PIPOIDC_MODULE"

    @VisibleForTesting
    lateinit var oidcService: OidcService
    @VisibleForTesting
    lateinit var analyticsService: AnalyticsService
    @VisibleForTesting
    lateinit var oidcWebViewBuilder: OidcWebViewBuilder
    @VisibleForTesting
    lateinit var customTabsResultCallback: (result: LoginResult) -> Unit
    @VisibleForTesting
    lateinit var ssoSessionRepository: SsoSessionRepository
    private lateinit var ssoSessionService: SsoSessionService
    private lateinit var ssoSessionDialogResultCallback: (result: SsoLoginResult) -> Unit
    @VisibleForTesting
    lateinit var logoutResultCallback: (result: LogoutResult) -> Unit
    private lateinit var appSetIdProvider: AppSetIdProvider
    private lateinit var ssoBackoffManager: SsoBackoffManager
    @VisibleForTesting
    internal lateinit var pipOidcTokensStorageRepository: PipOidcTokensStorageRepository

    /**
     * PKCE pair of the latest custom tab login, replaced at the start of each one. The challenge
     * goes into the /authorize URL and the verifier is reused in onCustomTabCallbackDeeplink, so
     * both sides must read this same instance.
     */
    private var pkceCustomTab = PkceData()

    /**
     * Serializes getValidSession so concurrent callers do not run the check-and-refresh at the
     * same time.
     */
    private val tokenRefreshLock = Mutex()

    private var clientId = ""
    private var countryCode = ""
    private var baseUrl = ""
    private var appSiteName = ""
    private var appSiteLogo: Int? = null
    private var appSiteLogoDark: Int? = null

    data class Builder(
        var clientId: String = "",
        var countryCode: String = "",
        var baseUrl: String = "",
        var analyticsDelegate: AnalyticsDelegate? = null,
        var appSiteLogo: Int? = null,
        var appSiteLogoDark: Int? = null,
        var appSiteName: String = ""
    )

    /**
     * Validates the builder, then sets up every dependency; each public call checks for init
     * first. All validation runs before any field is assigned, so a rejected config leaves the
     * previous state untouched.
     */
    fun init(init: Builder.() -> Unit, context: Context) {
        Builder().apply(init).run {
            if (baseUrl.isBlank()) throw IllegalArgumentException("'baseURL' cannot be empty")
            if (clientId.isBlank()) throw IllegalArgumentException("A valid 'clientId' is required")
            // Exact, case-sensitive match: only "BE" or "NL" pass; "be", "NLD" or an empty code
            // throw.
            if (!countryCode.matches(Regex(pattern = "^(BE|NL)$")))
                throw IllegalArgumentException("A valid 'countryCode' NL or BE is required")

            PipOidc.clientId = this.clientId
            PipOidc.countryCode = this.countryCode
            PipOidc.baseUrl = this.baseUrl
            PipOidc.appSiteName = this.appSiteName
            PipOidc.appSiteLogo = this.appSiteLogo
            PipOidc.appSiteLogoDark = this.appSiteLogoDark
            analyticsService = AnalyticsService(this.analyticsDelegate)
            appSetIdProvider = AppSetIdProvider(context)
            // Created only on the first init, or kept if assigned directly for tests; later init
            // calls keep the existing repository and its first country code.
            if (!this@PipOidc::ssoSessionRepository.isInitialized) {
                ssoSessionRepository = SsoSessionRepository(context, countryCode = PipOidc.countryCode)
            }
            ssoSessionService = SsoSessionService(
                ssoSessionRepository = ssoSessionRepository,
                appPackageName = context.applicationInfo.packageName
            )
            ssoBackoffManager = SsoBackoffManager(context = context)
            // Same rule as the SSO repository: the first instance, tied to the first clientId, is
            // kept across later init calls.
            if (!this@PipOidc::pipOidcTokensStorageRepository.isInitialized) {
                pipOidcTokensStorageRepository =
                    PipOidcTokensStorageRepository(context = context, clientId = clientId)
            }
            // An existing service is kept, so it goes on using the analytics, SSO session service
            // and backoff manager from the call that created it, even though those fields are
            // replaced above on every init.
            if (!this@PipOidc::oidcService.isInitialized) {
                oidcService = OidcService(
                    clientSecret = clientId,
                    client = OidcRestClient(
                        baseURL = baseUrl,
                        clientId = clientId
                    ),
                    ssoSessionService = ssoSessionService,
                    ssoBackoffManager = ssoBackoffManager,
                    analyticsService = analyticsService,
                    pipOidcTokensStorageRepository = pipOidcTokensStorageRepository
                )
            }
            // Always rebuilt, so it picks up the latest clientId and delegate but the kept
            // oidcService.
            oidcWebViewBuilder = OidcWebViewBuilder(this.analyticsDelegate, oidcService, clientId)
        }
    }

    private fun checkInitWasCalledOrThrowException() {
        check(
            value = isInitCalled(),
            lazyMessage = { "You need to call the 'init' method before calling this method" })
    }

    /**
     * Init is detected by clientId alone; init rejects a blank clientId, so this is true only
     * after an init that passed validation.
     */
    private fun isInitCalled() = clientId.isNotBlank()

    /**
     * All three are needed: the name and both the light and dark logos. init does not enforce
     * them, so a missing one only fails when logout is called.
     */
    private fun isSsoPopupConfigured() =
        appSiteName.isNotBlank() && appSiteLogoDark != null && appSiteLogo != null

    /**
     * Builds a login webView with the given [loginUrl]
     * @param activity The [Activity] context that is showing the WebView
     * @param loginUrl The full [URL] for /authorize
     * @param codeVerifier The [String] used for PKCE code verification
     * @param resultCallback The callback that will be called with the auth result
     *
     * Either [Activity] and/or [resultCallback] can be leaking if this [WebView] is saved after the Activity is terminated
     */
    internal fun buildLoginWebView(
        activity: Activity,
        loginUrl: URL,
        codeVerifier: String,
        resultCallback: (result: LoginResult) -> Unit
    ): WebView {
        return oidcWebViewBuilder.createWebView(activity, loginUrl, codeVerifier, resultCallback)
    }

    /**
     * Builds a WebView that shows the login for the given [requestInfo].
     * Throws Illegal state exception if SDK initialization call wasn't called
     */
    suspend fun getLoginWebView(
        activity: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        resultCallback: (result: LoginResult) -> Unit
    ): WebView = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        // The WebView flow gets a fresh pair per call and hands the verifier straight to the
        // WebView, unlike the stored custom tab pair.
        val pkce = PkceData()
        val loginUrl =
            createAuthUrlBuilder(requestInfo, pkce.challenge, PipParameters.SdkLoginType.WEBVIEW).build()
        // WebViews must be created and used on the main thread, while the URL is built on the
        // caller's context.
        withContext(Dispatchers.Main) {
            buildLoginWebView(activity, loginUrl, pkce.verifier, resultCallback)
        }
    }

    /**
     * Shows the login in a custom tab.
     * @param activity The [Activity] that started the login
     * @param requestInfo The extra parameters used for the login
     * @param resultCallback The callback that will be called with the auth result
     *
     * Throws Illegal state exception if SDK initialization call wasn't called
     *
     * The [Activity] can be leaking when using this method. It's the user's responsibility to ensure this leak doesn't cause any issues
     */
    suspend fun showLoginCustomTab(
        activity: Activity,
        requestInfo: RequestInfo.Interactive,
        coroutineContext: CoroutineContext = Dispatchers.IO,
        resultCallback: (result: LoginResult) -> Unit
    ): Unit = withContext(coroutineContext) {
        checkInitWasCalledOrThrowException()
        // Stored globally; a second login before the first completes replaces it, and only the
        // latest caller receives the result.
        customTabsResultCallback = resultCallback
        pkceCustomTab = PkceData()
        val url =
            createAuthUrlBuilder(
                requestInfo, pkceCustomTab.challenge, PipParameters.SdkLoginType.CUSTOM_TAB
            ).build()
        // The appearance is required for custom tab logins; a null value throws
        // NullPointerException before any activity starts.
        requestInfo.appearance!!.also {
            activity.startActivity(
                PipLoginActivity.createIntent(activity, it, url, pkceCustomTab.verifier)
            )
        }
    }

    /**
     * Processes a chrome tabs callback deeplink
     * @param callbackUri [Uri] the login redirected to
     */
    internal fun onCustomTabCallbackDeeplink(callbackUri: Uri) {
        // A deeplink that arrives before any custom tab login set the callback is logged and
        // dropped.
        if (!this::customTabsResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for custom tab login")
            return
        }
        // a "code" query parameter holds the authorization code to exchange for tokens
        callbackUri.getQueryParameter("code")?.let {
            val redirectUriWithoutQuery = callbackUri.toString().split("?")[0]
            oidcService.exchangeCodeForTokens(
                code = it,
                verifier = pkceCustomTab.verifier,
                redirectUrl = redirectUriWithoutQuery
            ).let { result ->
                when (result) {
                    is CodeExchangeResult.Success -> {
                        customTabsResultCallback.invoke(
                            LoginResult.Success(
                                accessToken = result.accessToken,
                                userinfoToken = result.userinfoToken,
                                userinfo = result.userinfo
                            )
                        )
                    }
                    is CodeExchangeResult.Failure.NetworkFailure -> {
                        customTabsResultCallback.invoke(LoginResult.Failure.NetworkFailure(result.exception))
                    }
                    is CodeExchangeResult.Failure.UnknownException -> {
                        customTabsResultCallback.invoke(
                            LoginResult.Failure.TokenExchangeFailedException(
                                message = result.message,
                                throwable = result.exception
                            )
                        )
                    }
                }
            }
        }
        // no login result explain why
        callbackUri.getQueryParameter("error")?.let { error ->
            when (error) {
                "login_required" -> {
                    customTabsResultCallback.invoke(LoginResult.Failure.LoginRequired(error))
                }
                else -> {
                    // The description may be absent, giving for example "Unexpected exception on
                    // custom tab callback:access_denied : null".
                    val loginErrorDescription = callbackUri.getQueryParameter("error_description")
                    customTabsResultCallback.invoke(
                        LoginResult.Failure.UnknownException(
                            message = "Unexpected exception on custom tab callback:$error : $loginErrorDescription",
                            exception = null
                        )
                    )
                }
            }
        }
    }

    internal fun startCustomTabLogin(
        context: Context,
        loginUrl: URL,
        @ColorRes colorRes: Int,
    ): Flow<ChromeTabResult> {
        return ChromeTabFlow(context, loginUrl, colorRes).customTabsSessionFlow()
    }

    /**
     * Forwards a custom tab login result to the registered callback
     */
    internal fun onCustomTabLoginResult(loginResult: LoginResult) {
        // Unlike the deeplink path this does not check the callback; showLoginCustomTab must have
        // set it first.
        customTabsResultCallback.invoke(loginResult)
    }

    /**
     * Calls the checksso endpoint to retrieve the session detected
     * Throw illegal state exception if SDK initialization call wasn't called
     */
    suspend fun checkSso(coroutineContext: CoroutineContext = Dispatchers.IO): CheckSsoResult =
        withContext(context = coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.checkSso(isCached = false, checkAndRefresh = false)
        }

    /**
     * Returns a valid session, refreshing the tokens when needed
     * Throw illegal state exception if SDK initialization call wasn't called
     */
    suspend fun getValidSession(coroutineContext: CoroutineContext = Dispatchers.IO): ValidSessionResult =
        withContext(context = coroutineContext) {
            checkInitWasCalledOrThrowException()
            tokenRefreshLock.withLock {
                oidcService.getValidSession()
            }
        }

    /**
     * Used to renew access token
     *  Throw illegal state exception if SDK initialization call wasn't called
     */
    suspend fun refreshTokens(
        refreshToken: String,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): RefreshResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.refreshTokens(refreshToken)
        }

    private fun createAuthUrlBuilder(
        requestInfo: RequestInfo,
        codeChallenge: String,
        sdkLoginType: PipParameters.SdkLoginType
    ) = AuthorizeUrlBuilder(
        baseUrl = baseUrl,
        clientId = clientId,
        pkceChallenge = codeChallenge,
        sdkLoginType = sdkLoginType,
        appSetIdProvider = appSetIdProvider
    ).apply {
        // Only non-interactive requests switch the flag; interactive ones keep the builder's
        // default.
        if (requestInfo is RequestInfo.NonInteractive) {
            interactive(false)
        }
        requestInfo.appearance?.also { appearance(appearance = it) }
        // Appended after the standard parameters; the builder decides how they combine with them.
        requestInfo.additionalQueryParameters?.also {
            additionalQueryParameters(params = it)
        }
    }

    /**
     * Used to start the "activate my device" login process
     * This is part of the device flow authorization
     */
    suspend fun startDeviceLogin(coroutineContext: CoroutineContext = Dispatchers.IO): StartDeviceLoginResult =
        withContext(context = coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.startDeviceLogin()
        }

    /**
     * Used to long poll to get a login result
     * This will only be valid after user successfully activated their device by using the trigger events
     * This is part of the device flow authorization
     *
     * @param startDeviceLoginResultSuccess [The result of the startDeviceLogin which will be used to retrieve a login result for multiple times]
     *
     */
    suspend fun pollDeviceLogin(
        startDeviceLoginResultSuccess: StartDeviceLoginResult.Success,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): PollDeviceLoginResult =
        withContext(context = coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.pollDeviceLogin(startDeviceLoginResultSuccess)
        }

    /**
     * Used to trigger a device login
     * The usual flow consist of calling the method [startDeviceLogin] and then calling this method to trigger a user login.
     *  /!\ Can only be called once the user activated their device with the result obtain by calling [startDeviceLogin] /!\
     * This is part of the device flow authorization and is a non-interactive login type, meaning it doesn't require any user UI interaction
     * @return NonInteractiveLoginResult
     */
    suspend fun loginNonInteractive(
        additionalQueryParameters: HashMap<String, String>?,
        additionalHeaders: HashMap<String, String>?,
        coroutineContext: CoroutineContext = Dispatchers.IO
    ): NonInteractiveLoginResult =
        withContext(context = coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.loginNonInteractive(additionalQueryParameters, additionalHeaders)
        }

    /**
     * Logout the user on the server side
     * Throws Illegal state exception if SDK initialization call wasn't called
     */
    suspend fun logoutNonInteractive(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.logoutNonInteractive()
        }

    /**
     * Logout the user on the server side
     * Throws Illegal state exception if SDK initialization call wasn't called
     */
    private suspend fun logoutSession(coroutineContext: CoroutineContext = Dispatchers.IO): LogoutResult =
        withContext(coroutineContext) {
            checkInitWasCalledOrThrowException()
            oidcService.logout()
        }

    /**
     * Checks the user current login status
     * Throws Illegal state exception if SDK initialization call wasn't called
     * @return LoggedIn if the access token is valid, Expired if it has expired, LoggedOut otherwise
     */
    fun checkSession(): CheckSessionResult {
        checkInitWasCalledOrThrowException()
        // An invalid token is reported the same as no token at all; only Expired carries when it
        // expired.
        return when (val accessTokenState = oidcService.accessTokenState) {
            is AccessTokenState.Valid -> CheckSessionResult.LoggedIn(accessTokenState.lastKnownUserinfo)
            is AccessTokenState.Expired -> CheckSessionResult.Expired(
                accessTokenState.expiredSince,
                accessTokenState.lastKnowUserinfo
            )
            is AccessTokenState.NoAccessToken -> CheckSessionResult.LoggedOut
            is AccessTokenState.Invalid -> CheckSessionResult.LoggedOut
        }
    }

    // the warning is needed when the current session is shared by at least two applications
    private suspend fun needToShowPreLogoutWarn(): Boolean {
        // A null session means there is nothing to warn about, so logout proceeds without the
        // dialog.
        val session: SsoSession = withContext(Dispatchers.IO) {
            oidcService.needToShowPreLogoutWarnCurrentSession()
        } ?: return false
        // One application alone does not need the warning; two or more share the session.
        return session.applications.size >= 2
    }

    /**
     * Used to logout the user, a dialog will be shown with the [appearance] to warn the user the session logout
     * will impact multiple applications if the current session is used in multiple sso apps
     * If the user cancels, this will be notified in the callback [resultCallback]
     * Throws Illegal state exception if SDK initialization call wasn't called or if site name and site logos were not provided
     *
     * The [Activity] can be leaking when using this method. It's the user's responsibility to ensure this leak doesn't cause any issues
     *
     * Note: you need to call the init method with "appSiteName", "appSiteLogo", "appSiteLogoDark" to get the logout dialog to be shown
     */
    fun logout(
        activity: Activity,
        resultCallback: (LogoutResult) -> Unit,
        appearance: Appearance
    ) {
        checkInitWasCalledOrThrowException()
        // Checked before the callback is stored, so a misconfigured call leaves any earlier
        // callback in place.
        check(value = isSsoPopupConfigured()) {
            "You need to provide site name and logos before calling this method"
        }

        // Stored before the dialog starts, because the dialog reports back through logoutHandler,
        // which reads this field.
        logoutResultCallback = resultCallback
        // Blocks the calling thread, typically the main thread, until the session lookup on IO
        // returns.
        val needToShowPreLogoutWarn = runBlocking { PipOidc.needToShowPreLogoutWarn() }
        if (needToShowPreLogoutWarn) {
            activity.startActivity(
                SsoLogoutWarningDialogActivity.createIntent(
                    activity = activity,
                    appearance = appearance,
                    appSiteName = appSiteName,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark,
                )
            )
        } else {
            // no need to show warning dialog we can directly logout
            runBlocking {
                // Without the warning the callback fires before logout returns.
                resultCallback.invoke(logoutSession())
            }
        }
    }

    internal fun handleSessionDialogResult(loginResult: SsoLoginResult) {
        if (this::ssoSessionDialogResultCallback.isInitialized) {
            ssoSessionDialogResultCallback.invoke(loginResult)
        } else {
            Log.e(LOG_TAG, "handleSessionDialogResult called while handleSessionDialogResult has not been set")
        }
    }

    /**
     * Called with the user's answer from the warning dialog.
     */
    internal suspend fun logoutHandler(doLogout: Boolean) {
        if (!this::logoutResultCallback.isInitialized) {
            Log.e(LOG_TAG, "No callback set for logout")
            return
        }
        if (doLogout) {
            runBlocking {
                logoutResultCallback.invoke(logoutSession())
            }
        } else {
            // Cancelling makes no server call.
            logoutResultCallback.invoke(LogoutResult.CanceledByUser)
        }
    }

    /**
     * Shows a dialog with the sessions detected by [checkSso]
     * This is an interactive login type
     *
     * The [SessionsDetected] model object is the result obtain by calling the [checkSso] method
     *
     * The [FragmentActivity] can be leaking when using this method. It's the user's responsibility to ensure this leak doesn't cause any issues
     *
     */
    fun showSsoSessionDialog(
        activity: FragmentActivity,
        appearance: Appearance,
        ssoCheckResult: SessionsDetected,
        resultCallback: (result: SsoLoginResult) -> Unit
    ) {
        checkInitWasCalledOrThrowException()

        // Stored before the dialog starts; handleSessionDialogResult and handleSessionSelected
        // deliver to it later.
        ssoSessionDialogResultCallback = resultCallback

        // One session gets its email and a ready login result; several sessions get the full list
        // to choose from.
        if (ssoCheckResult is SessionsDetected.OneSessionDetected) {
            activity.startActivity(
                SsoSingleSessionDialogActivity.createIntent(
                    sessionEmail = ssoCheckResult.session.email,
                    loginResult = ssoCheckResult.loginResult,
                    appearance = appearance,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark,
                    appSiteName = appSiteName,
                    context = activity
                )
            )
        } else if (ssoCheckResult is SessionsDetected.MultipleSessionsDetected) {
            activity.startActivity(
                SsoMultipleSessionDialogActivity.createIntent(
                    detectedSessions = ArrayList(ssoCheckResult.detectedSessions),
                    appearance = appearance,
                    appSiteLogo = appSiteLogo,
                    appSiteLogoDark = appSiteLogoDark,
                    appSiteName = appSiteName,
                    context = activity
                )
            )
        } else {
            // Only the two "detected" outcomes of checkSso can be shown; any other value throws.
            throw RuntimeException("Can only show dialog if sessions are detected")
        }
    }

    /**
     * Logs in with the session selected in the session dialog and passes the result to the dialog result callback
     * @param selectedSession the session chosen by the user
     * @param backoffSso whether sso should be backed off
     */
    internal suspend fun handleSessionSelected(
        selectedSession: PipSession,
        backoffSso: Boolean
    ) {
        // Backoff is recorded before the login attempt, so it applies whatever the login result.
        if (backoffSso) {
            ssoBackoffManager.setSsoBackoff()
        }
        // Blocks this coroutine's thread until the SSO token login finishes on IO.
        val loginResult = runBlocking(context = Dispatchers.IO) {
            loginSelectedSession(selectedSession)
        }
        // No initialization check here; the callback must have been set by showSsoSessionDialog.
        ssoSessionDialogResultCallback.invoke(loginResult)
    }

    private suspend fun loginSelectedSession(pipSession: PipSession): SsoLoginResult =
        withContext(Dispatchers.IO) { oidcService.loginWithSsoToken(pipSession) }

}
