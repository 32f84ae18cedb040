/*
 * Runs the app's analytics startup. initializeTracking first calls the dynamic config fetch, then
 * configures Crashlytics, ComScore, in-app messaging and the Facebook SDK from feature flags and
 * marketing consent. It then reports device and user properties through Analytics2. It calls
 * suspending helpers for the region lookup and the push token, so it must run in a coroutine, and
 * later steps wait for them. enableTracking is separate from initializeTracking: it turns on
 * privacy tracking, adds a context tracker and activates Analytics2.
 */
package app.tracking

import analytics.Analytics2
import analytics.ContextTracker
import analytics.FeedbackTracker
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.kubus.widgetnetbinnen.NetBinnenWidget
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.DynamicConfig
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.extension.isEnvironmentSet
import com.pritefen.extension.isLocationConsentGiven
import comscore.ComScoreAnalytics
import comscore.ComScoreInitializer
import consent.ConsentRegistry
import db.ConsentManager
import db.ConsentPurpose
import web.WebViewHelper
import config.FeatureFlags
import preferences.PushPreferences
import privacy.PrivacyTracking
import push.PushTokenProvider
import region.RegionRepositoryImpl
import app.common.SharedHolder

class TrackingStarter(private val context: Context) {
    private suspend fun fetchPushToken() {
        val token = PushTokenProvider().fetchToken()
        Analytics2.setPushToken(token)
    }

    /**
     * Sends the change as an analytics event, then stores the value. That stored value is what the
     * next syncPushOptIn compares against.
     */
    private fun savePushPermission(
        preferences: SharedPreferences,
        key: String,
        value: Boolean
    ) {
        Analytics2.trackEvent(
            "push_authorization_changed",
            mapOf("push_authorization_changed" to value)
        )
        preferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    /**
     * Reports "true" when at least one NetBinnenWidget is placed and "false" otherwise.
     */
    private fun trackWidgetState() {
        val appWidgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, NetBinnenWidget::class.java))
        Analytics2.setProperty("widget_active", java.lang.String.valueOf(appWidgetIds.isNotEmpty()))
    }

    private suspend fun setSelectedRegion() {
        val db = AppDatabase.getInstance(context)
        val currentRegion = RegionRepositoryImpl(db.regionDao()).currentRegion()
        // With no current region nothing is reported, and any earlier value stays as it was.
        if (currentRegion != null) {
            Analytics2.setRegion(currentRegion.name)
        }
    }

    /**
     * Reads from the application context of the passed context. A font scale of 1.15 is reported
     * as "1.15".
     */
    private fun reportFontScale(context: Context) {
        val fontScale = context.applicationContext.resources.configuration.fontScale
        Analytics2.setProperty("fontScale", java.lang.String.valueOf(fontScale))
        Analytics2.setProperty("scaledDensity",
            java.lang.String.valueOf(context.applicationContext.resources.displayMetrics.scaledDensity)
        )
    }

    private fun registerConsentSupplier() {
        // The lambda reads the consent string each time it is called, so the registry gets the
        // current value rather than a copy taken at registration.
        ConsentRegistry.register { ConsentManager.getConsentString() }
    }

    private fun reportLocationConsent() {
        val isLocationConsentGiven = isLocationConsentGiven(context)
        Analytics2.setProperty("isLocationConsentGiven", isLocationConsentGiven.toString())
    }

    private fun syncPushOptIn() {
        val isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The property is set on every call, but the change event is sent only as decided below.
        Analytics2.setProperty("USER_PUSH_OPTIN_OS_LEVEL", isEnabled.toString())

        // Store the OS-level permission and report it when it is new or has changed
        val preferences = PushPreferences.preferences(context)
        // On a first run the key is missing, so the value is stored and reported. If true is
        // stored and the OS now says false, an event with false is sent. Equal values send
        // nothing.
        if (preferences.contains("USER_PUSH_OPTIN_OS_LEVEL")) {
            val sharedPreference = preferences.getBoolean("USER_PUSH_OPTIN_OS_LEVEL", false)
            if (sharedPreference != isEnabled) {
                savePushPermission(preferences, "USER_PUSH_OPTIN_OS_LEVEL", isEnabled)
            }
        } else {
            savePushPermission(preferences, "USER_PUSH_OPTIN_OS_LEVEL", isEnabled)
        }
    }

    fun registerFeedbackService(feedbackService: WebViewHelper) {
        Analytics2.addTracker(FeedbackTracker(feedbackService))
    }

    suspend fun initializeTracking() {
        DynamicConfigUtils.fetch(DynamicConfig())
        // Turned on unconditionally, before any consent check.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        if (FeatureFlags.isEnabled("FEATURE_COMSCORE", "enabled")) {
            ComScoreInitializer(ComScoreAnalytics(context)).init()
        }
        trackWidgetState()
        // Messages are shown only when the flag is enabled and the environment is not production.
        // For example, with the flag on in production they are suppressed.
        val inAppMessagingEnabled = FeatureFlags.isEnabled("FEATURE_FIREBASE_IN_APP_MESSAGING", "enabled") &&
                !isEnvironmentSet("production")
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(!inAppMessagingEnabled)
        // This one consent value drives the ad property and all three Facebook switches.
        // fullyInitialize runs only when consent is granted.
        val allowPersonalizedAds = ConsentManager.hasConsent(ConsentPurpose.MARKETING)
        Analytics2.setProperty("allow_personalized_ads", allowPersonalizedAds.toString())
        FacebookSdk.setAutoLogAppEventsEnabled(allowPersonalizedAds)
        FacebookSdk.setAutoInitEnabled(allowPersonalizedAds)
        FacebookSdk.setAdvertiserIDCollectionEnabled(allowPersonalizedAds)
        if (allowPersonalizedAds) {
            FacebookSdk.fullyInitialize()
        }
        registerConsentSupplier()
        setSelectedRegion()
        reportLocationConsent()
        fetchPushToken()
        SharedHolder.run()
        reportFontScale(context)
        syncPushOptIn()
    }

    /**
     * Not called by initializeTracking, so callers decide when tracking becomes active.
     */
    fun enableTracking() {
        PrivacyTracking.setEnabled(true)
        Analytics2.addTracker(ContextTracker(context))
        Analytics2.setActive(true)
    }
}
