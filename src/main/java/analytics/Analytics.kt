package analytics

/** Older name of the app's analytics, used by the View toolbar and settings. */
object Analytics {
    fun logEvent(name: String, params: Map<String, Any?>) = Analytics2.trackEvent(name, params)
}
