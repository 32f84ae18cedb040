package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Sends the SDK's non-fatal errors to Crashlytics. */
class AmaliaCrashlytics {
    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
