package analytics

import android.content.Context
import android.util.Log

/** Page views. */
object Analytics {
    fun trackPage(properties: Map<String, Any>, context: Context) {
        Analytics2.trackEvent("page_view", properties)
    }
}

/** The app's analytics events, kept in order of sending and written to the log. */
object Analytics2 {
    val events = mutableListOf<Pair<String, Map<String, Any>>>()

    fun trackEvent(name: String, properties: Map<String, Any>) {
        events += name to properties
        Log.d("Analytics", "$name $properties")
    }
}
