package analytics

import android.content.Context

/** Older name of the app's analytics, used by the View toolbar and settings. */
object Analytics {
    fun logEvent(name: String, params: Map<String, Any?>) = Analytics2.trackEvent(name, params)

    /** Page views. */
    fun trackPage(properties: Map<String, Any>, context: Context) = Analytics2.trackEvent("page_view", properties)
}
