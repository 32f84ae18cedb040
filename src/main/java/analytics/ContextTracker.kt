package analytics

import android.content.Context
import be.pellatix.tracking.config.InitConfigHandler
import web.WebViewHelper

/** Hands the app's events and properties on to the tracking SDK (started with [context]). */
class ContextTracker(private val context: Context) : Analytics2.Tracker {
    override fun track(name: String, params: Map<String, Any?>) {
        InitConfigHandler.INSTANCE?.trackEvent(name, params.mapValues { it.value.toString() })
    }

    override fun setProperty(name: String, value: String) {
        InitConfigHandler.INSTANCE?.setProperty(name, value)
    }
}

/** Opens the feedback form that an event asks for (its `feedback_url`). */
class FeedbackTracker(private val feedbackService: WebViewHelper) : Analytics2.Tracker {
    override fun track(name: String, params: Map<String, Any?>) {
        (params["feedback_url"] as? String)?.let(feedbackService::open)
    }

    override fun setProperty(name: String, value: String) {}
}
