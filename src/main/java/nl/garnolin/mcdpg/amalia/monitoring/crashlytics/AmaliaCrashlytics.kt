package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The SDK's crash reporting, on the app's Firebase Crashlytics. */
class AmaliaCrashlytics {
    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
