/*
 * Wraps the authentication library for the app. Login, logout and token queries go to a lazily
 * created AuthenticationManager, and the library's updates are mirrored into AuthSessionStore.
 * Construction starts four collectors on the library's class-level streams of auth updates,
 * analytics events, errors and onboarding login requests, so each instance adds its own set. The
 * companion builds the login screen intent using theme and feature-flag values read at call time.
 * Logout clears the session store only after the library's logout returns.
 */
package app.auth

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dpg.auth.authentication.AuthenticationInfo
import com.dpg.auth.authentication.AuthenticationManager
import com.dpg.auth.authentication.LoginActivity
import com.dpg.auth.authentication.LoginFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritefen.onboarding.OnboardingManager
import com.popular.core.model.data.AnalyticsEvent
import com.popular.core.model.data.UserInfo
import config.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.NightMode
import theme.ThemeManager
import com.pritefen.R

class AuthenticationService(
    val context: Context,
    private val scope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
) {

    /**
     * Created on first use; the init collectors call AuthenticationManager's class-level streams,
     * so construction alone does not create it.
     */
    private val authService by lazy {
        AuthenticationManager(context , IconResourceProvider())
    }

    init {
        subscribeToAuthUpdate()
        subscribeToAnalytics()
        subscribeToError()
        subscribeToOnBoardingLogin()
    }
    companion object{
        /**
         * The extraSkippAble default is evaluated on each call, so a changed feature flag takes
         * effect at the next login.
         */
        fun startLoginActivity(
            context: Context,
            extraContext: String? = null,
            onBoarding: Boolean = false,
            extraSkippAble: Boolean = FeatureFlags.hasValue("FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID", "enabled"),
        ) {
            val intent =
                createLoginIntent(
                    context,
                    extraContext,
                    onBoarding,
                    extraSkippAble,
                )
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
            // application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
        fun createLoginIntent(
            context: Context,
            extraContext: String? = null,
            onBoarding: Boolean = false,
            extraSkippAble: Boolean = FeatureFlags.hasValue("FEATURE_ONBOARDING_LOGIN_SKIPPABLE_ANDROID", "enabled"),
        ): Intent {
            return LoginActivity.createIntent(
                context,
                extraContext,
                onBoarding,
                extraSkippAble,
                ThemeManager.isDarkMode(),
                FeatureFlags.getString("SKIP_LOGIN_LABEL",context.getString(R.string.auth_skip_login))
            ).apply {
                // Assigning flags replaces any flags set by LoginActivity.createIntent, leaving
                // only FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
    suspend fun getAccessToken() = authService.getAccessToken()
    suspend fun login(activity: FragmentActivity?, darkMode: Boolean): Flow<LoginFlow.State> {
        return authService.login(
            activity,
            darkMode
        )
    }

    fun isLoggedIn() = authService.isLoggedIn()

    suspend fun logOut(activity: Activity?, darkMode: Boolean) {
        authService.logOut(activity, darkMode)
        // Runs only after the library logout completes; if that call throws, the stored session is
        // left unchanged.
        AuthSessionStore.clearSession()
    }

    suspend fun getSessionToken() = authService.getSessionToken()
    suspend fun getAuthState(): Any? =
        authService.getAuthState()

    private fun applyNightModeAuto() {
        ThemeManager.setNightMode(NightMode.NIGHT_AUTO, context)
    }

    private fun logAnalyticsEvent(analyticsEvent: AnalyticsEvent) {
        AnalyticsTracker.logEvent(
            analyticsEvent.name,
            HashMap(analyticsEvent.parameters)
        )
    }

    private fun storeAuthInfo(authInfo: AuthenticationInfo) {

        val token = authInfo.sessionToken
        val userInfo = UserInfo(
            authInfo.sub,
            authInfo.name,
            authInfo.email,
        )
        // A missing session token counts as logged out: for example, an update with sub and name
        // but no token clears the store and sends LoggedOut.
        when {
            token != null -> AuthSessionStore.saveSession(
                token,
                userInfo
            )
            else -> AuthSessionStore.clearSession()
        }
    }

    private fun subscribeToAnalytics() {
        // An exception while logging prints its stack trace and ends this collection, so later
        // analytics events are not logged.
        AuthenticationManager.analyticsEvents()
            .onEach {
                logAnalyticsEvent(it)
            }.catch { e -> e.printStackTrace() }
            .launchIn(scope)
    }

    private fun subscribeToAuthUpdate() {
        // flowOn moves the upstream, including storeAuthInfo and the catch, onto Dispatchers.IO;
        // after the first exception the catch prints it and the collection ends, so later updates
        // are no longer stored.
        AuthenticationManager.authUpdates()
            .onEach {
                storeAuthInfo(it)
            }.catch { e -> e.printStackTrace() }
            .flowOn(Dispatchers.IO)
            .launchIn(scope)
    }


    private fun subscribeToError() {
        // Login errors are only reported when the feature flag has the value "enabled"
        if (FeatureFlags.hasValue("FEATURE_LOG_LOGIN_EXCEPTIONS", "enabled")) {
            // The flag is read once, when the instance is constructed; later flag changes neither
            // start nor stop this collector.
            AuthenticationManager.errors()
                .onEach { FirebaseCrashlytics.getInstance().recordException(it) }
                .catch { e ->
                    e.printStackTrace()
                    // An exception from the error stream, or from recordException itself, is
                    // printed and also recorded, and then the collection stops.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }.launchIn(scope)
        }
    }

    private fun subscribeToOnBoardingLogin() {
        // Launched in the process lifecycle scope directly, not in the scope passed to the
        // constructor.
        AuthenticationManager.onBoardingLoginRequests()
            .onEach {
                // Night mode is set to automatic before the onboarding login step is shown.
                applyNightModeAuto()
                OnboardingManager.show(context, OnboardingManager.Step.LOGIN_SCREEN)
            }.launchIn(ProcessLifecycleOwner.get().lifecycleScope)
    }
}
