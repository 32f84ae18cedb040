/*
 * Sends menu, podcast and free-form events to Analytics2.trackEvent; menu clicks and podcasts get
 * a fixed event name.
 */
package app.analytics

import analytics.Analytics2

/** Menu and podcast events, sent through [Analytics2]. */
object Analytics {
    fun trackEvent(name: String, properties: Map<String, Any>) = Analytics2.trackEvent(name, properties)

    fun logEvent(properties: Map<String, Any>) = Analytics2.trackEvent("menu_click", properties)

    fun logPodcastEvent(properties: Map<String, Any>) = Analytics2.trackEvent("podcast", properties)
}
