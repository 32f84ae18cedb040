package analytics

import android.util.Log

/** The app's analytics: events and page/item views, kept in order of arrival and written to the log. */
object Analytics2 {
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun trackEvent(name: String, params: Map<String, Any?>) {
        synchronized(events) { events += name to params }
        Log.i("Analytics", "$name $params")
    }

    /** Reports the items that were seen in [context], with the page's analytics data. */
    fun track(items: List<String>, context: String, data: Map<String, String>?) {
        trackEvent("items_viewed", mapOf("context" to context, "items" to items) + (data ?: emptyMap()))
    }
}
