package analytics

import android.util.Log

/** The app's analytics: events and page/item views, kept in order of arrival and written to the log. */
object Analytics2 {
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    /** What the events and properties go on to once tracking is active. */
    interface Tracker {
        fun track(name: String, params: Map<String, Any?>)
        fun setProperty(name: String, value: String)
    }

    private val trackers = mutableListOf<Tracker>()
    private val properties = mutableMapOf<String, String>()
    private var active = false

    fun trackEvent(name: String, params: Map<String, Any?>) {
        synchronized(events) {
            events += name to params
            Log.i("Analytics", "$name $params")
            if (active) trackers.forEach { it.track(name, params) }
        }
    }

    fun setProperty(name: String, value: String) {
        properties[name] = value
        if (active) trackers.forEach { it.setProperty(name, value) }
    }

    fun setRegion(region: String) = setProperty("region", region)

    fun setPushToken(token: String) = setProperty("push_token", token)

    fun addTracker(tracker: Tracker) {
        synchronized(events) {
            trackers += tracker
            if (active) catchUp(tracker)
        }
    }

    /** Once active, a tracker is handed what was tracked before it, then each new event. */
    fun setActive(active: Boolean) {
        synchronized(events) {
            if (active && !this.active) trackers.forEach(::catchUp)
            this.active = active
        }
    }

    private fun catchUp(tracker: Tracker) {
        properties.forEach { (name, value) -> tracker.setProperty(name, value) }
        synchronized(events) { events.toList() }.forEach { (name, params) -> tracker.track(name, params) }
    }

    /** Reports the items that were seen in [context], with the page's analytics data. */
    fun track(items: List<String>, context: String, data: Map<String, String>?) {
        trackEvent("items_viewed", mapOf("context" to context, "items" to items) + (data ?: emptyMap()))
    }
}
