package analytics

import android.util.Log

/** The app's analytics entry for events without a screen; writes them to the log. */
object AnalyticsTracker {
    fun logEvent(name: String, parameters: HashMap<String, String>) {
        Log.i("AnalyticsTracker", "$name $parameters")
    }
}
