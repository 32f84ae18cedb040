/*
 * Declares screen tracking and provides one implementation that forwards each call to Analytics2
 * as a "screen_view" or "scroll_depth" event with its screen name.
 */
package tracking

/** Screen tracking: which screen is shown and how far it was scrolled. */
interface Tracker {
    fun trackScreen(name: String)
    fun trackScrollDepth(name: String, percentage: Int)
}

object TrackerRegistry {
    object Provider {
        /**
         * A single instance is created with the Provider object, and get() hands out that same
         * tracker on every call.
         */
        private val tracker = object : Tracker {
            override fun trackScreen(name: String) = analytics.Analytics2.trackEvent("screen_view", mapOf("screen" to name))
            override fun trackScrollDepth(name: String, percentage: Int) =
                analytics.Analytics2.trackEvent("scroll_depth", mapOf("screen" to name, "percentage" to percentage))
        }

        fun get(): Tracker = tracker
    }
}
