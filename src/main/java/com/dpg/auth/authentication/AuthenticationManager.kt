/*
 * Wraps the PipOidc SDK for sign-in and spreads its results through shared flows kept in the
 * companion object. Building a manager stores the logo provider, configures the SDK and publishes
 * any session the SDK already holds. Token reads, login and logout publish again, so authUpdates
 * carries the newest sign-in state to its collectors. Problems go to errors, SDK analytics to
 * analyticsEvents, and a login that needs onboarding to onBoardingLoginRequests. LoginActivity
 * reuses initSdk, appearance, logoProvider and onLoginResult, so its results reach the same flows.
 */
package com.dpg.auth.authentication

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import branding.LogoProvider
import com.popular.core.model.data.AnalyticsEvent
import com.pritefen.R
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.suspendCancellableCoroutine
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.CheckSessionResult
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.service.AnalyticsDelegate
import net.pellatix.pipoidcsdk.service.oidc.LogoutResult
import net.pellatix.pipoidcsdk.ui.Appearance

/** The app's sign-in: login, logout, tokens and state, all through the PipOidc SDK. */
class AuthenticationManager(context: Context, logoProvider: LogoProvider) {

    init {
        // Stored in the companion, so the last manager built decides the logo LoginActivity shows.
        Companion.logoProvider = logoProvider
        // Configures the SDK first, so checkSession below runs against the configured client.
        initSdk(context)
        // A session kept from an earlier run is handed to the app as it starts.
        when (val state = PipOidc.checkSession()) {
            is CheckSessionResult.LoggedIn -> publish(PipOidc.pipOidcTokensStorageRepository.load().accessToken, state.lastKnowUserinfo)
            is CheckSessionResult.Expired -> publish(PipOidc.pipOidcTokensStorageRepository.load().accessToken, state.lastKnowUserinfo)
            // Nothing is published when logged out, so authUpdates holds no value until a later
            // call publishes one.
            CheckSessionResult.LoggedOut -> Unit
        }
    }

    /**
     * Each call asks the SDK for a valid session, which also publishes it; any failure gives null.
     */
    suspend fun getAccessToken(): String? = (validSession() as? ValidSessionResult.Success)?.accessToken

    /**
     * Returns the SDK's userinfoToken, not the access token, under the same rules as
     * getAccessToken.
     */
    suspend fun getSessionToken(): String? = (validSession() as? ValidSessionResult.Success)?.userinfoToken

    /**
     * Expired counts as logged in here; only LoggedOut gives false.
     */
    fun isLoggedIn() = PipOidc.checkSession() != CheckSessionResult.LoggedOut

    /**
     * The raw CheckSessionResult, typed as Any?, so callers must cast it.
     */
    suspend fun getAuthState(): Any? = PipOidc.checkSession()

    /** Login in a custom tab (a WebView where the device has none); the flow ends with the outcome. */
    suspend fun login(activity: FragmentActivity?, darkMode: Boolean): Flow<LoginFlow.State> {
        // Without an activity the flow emits one Error and no Loading.
        activity ?: return flowOf(LoginFlow.State.Error(IllegalStateException("Login needs an activity")))
        // A collector sees Loading, then the state the SDK callback produces, after which the flow
        // completes.
        return callbackFlow {
            send(LoginFlow.State.Loading)
            PipOidc.showLoginCustomTab(activity, RequestInfo.Interactive(appearance(darkMode)), Dispatchers.Main) {
                // onLoginResult also publishes or reports the outcome, so other listeners learn of
                // it even if this flow is no longer collected.
                trySend(onLoginResult(it))
                close()
            }
            // Keeps the flow open until the callback's close or until the collector cancels.
            awaitClose {}
        }
    }

    /** Logs out through the SDK (with its shared-session warning when there is an activity to show it on). */
    suspend fun logOut(activity: Activity?, darkMode: Boolean) {
        // With an activity the coroutine suspends until the SDK's logout callback resumes it with
        // the result.
        val result = if (activity == null) PipOidc.logoutNonInteractive() else suspendCancellableCoroutine { c ->
            PipOidc.logout(activity, { c.resume(it) }, appearance(darkMode))
        }
        when (result) {
            // Success clears the published state: token and user fields all null.
            LogoutResult.Success -> publish(null, null)
            // The user kept the session: the caller's logout ends here.
            LogoutResult.CanceledByUser -> throw CancellationException("Logout canceled by the user")
            is LogoutResult.Failure -> throw IOException(result.message, result.exception).also { errors.tryEmit(it) }
        }
    }

    /**
     * The order of the when matters: NotLoggedIn is a Failure, so it must be matched before the
     * general Failure branch, which only reports a non-null exception and publishes nothing.
     */
    private suspend fun validSession() = PipOidc.getValidSession().also {
        when (it) {
            is ValidSessionResult.Success -> publish(it.accessToken, it.userinfo)
            is ValidSessionResult.Failure.NotLoggedIn -> publish(null, null)
            is ValidSessionResult.Failure -> it.exception?.let { e -> errors.tryEmit(e) }
        }
    }

    companion object {
        /** The OIDC server; null takes the app's R.string.auth_oidc_base_url. Tests set the stand-in's URL. */
        @Volatile
        var baseUrl: String? = null

        /**
         * Written by each AuthenticationManager constructor and read by LoginActivity; null until
         * a manager exists.
         */
        internal var logoProvider: LogoProvider? = null

        /**
         * replay = 1 gives a new collector the latest sign-in state; the extra buffer lets tryEmit
         * succeed without suspending while collectors lag by up to 8 values.
         */
        private val authUpdates = MutableSharedFlow<AuthenticationInfo>(replay = 1, extraBufferCapacity = 8)
        /**
         * No replay here: events emitted while nobody collects are dropped, and the same holds for
         * errors and onboarding requests.
         */
        private val analyticsEvents = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 32)
        private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 8)
        private val onBoardingLoginRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun authUpdates(): Flow<AuthenticationInfo> = authUpdates
        fun analyticsEvents(): Flow<AnalyticsEvent> = analyticsEvents
        fun errors(): Flow<Throwable> = errors
        fun onBoardingLoginRequests(): Flow<Unit> = onBoardingLoginRequests

        internal fun appearance(darkMode: Boolean) = if (darkMode) Appearance.DARK else Appearance.LIGHT

        /**
         * Called from the manager's init and again from LoginActivity; baseUrl is read on each
         * call, so a value set beforehand takes effect.
         */
        internal fun initSdk(context: Context) {
            PipOidc.init({
                clientId = context.getString(R.string.auth_client_id)
                countryCode = context.getString(R.string.auth_country_code)
                // Companion.baseUrl is spelled out because plain baseUrl inside this block is the
                // receiver's own property.
                baseUrl = Companion.baseUrl ?: context.getString(R.string.auth_oidc_base_url)
                appSiteName = context.getString(R.string.auth_site_name)
                appSiteLogo = R.drawable.auth_site_logo
                appSiteLogoDark = R.drawable.auth_site_logo_dark
                analyticsDelegate = object : AnalyticsDelegate {
                    override fun onEvent(name: String, parameters: Map<String, String>) {
                        analyticsEvents.tryEmit(AnalyticsEvent(name, parameters))
                    }
                }
            }, context.applicationContext)
        }

        private fun publish(token: String?, userinfo: net.pellatix.pipoidcsdk.model.Userinfo?) {
            // A null userinfo gives null sub, name and email while keeping the token.
            authUpdates.tryEmit(AuthenticationInfo(token, userinfo?.sub, userinfo?.name, userinfo?.email))
        }

        /** Turns an SDK login result into the app's login state, telling the app's listeners. */
        internal fun onLoginResult(result: LoginResult): LoginFlow.State = when (result) {
            is LoginResult.Success -> {
                publish(result.accessToken, result.userinfo)
                // Takes the info publish has just put in the one-slot replay cache, so Success
                // carries the same AuthenticationInfo that authUpdates collectors receive.
                LoginFlow.State.Success(authUpdates.replayCache.last())
            }
            is LoginResult.Failure.LoginCanceled -> LoginFlow.State.Canceled
            is LoginResult.Failure.LoginRequired -> {
                // Asks the app for an onboarding login; this case is not reported on errors.
                onBoardingLoginRequests.tryEmit(Unit)
                // The SDK's error value becomes the exception message.
                LoginFlow.State.Error(IllegalStateException(result.error))
            }
            is LoginResult.Failure.NetworkFailure -> error(result.exception)
            is LoginResult.Failure.TokenExchangeFailedException -> error(IOException(result.message, result.throwable))
            is LoginResult.Failure.UnknownException -> error(IOException(result.message, result.exception))
            is LoginResult.Failure.NoCustomTabOrWebViewException -> error(result.exception)
        }

        /**
         * Each failure mapped through here is also emitted on errors; Canceled and LoginRequired
         * do not pass through it.
         */
        private fun error(e: Throwable) = LoginFlow.State.Error(e).also { errors.tryEmit(e) }
    }
}
