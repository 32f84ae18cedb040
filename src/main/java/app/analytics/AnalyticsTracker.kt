package app.analytics

import android.util.Log
import com.pritefen.mcdpg.EnvironmentHolder

/** Page views and events of the app, tagged with the environment they come from. */
class AnalyticsTracker(private val environment: EnvironmentHolder.Environment) {
    val tracked = mutableListOf<Map<String, String>>()

    fun trackPage(properties: Map<String, String>) = track("page_view", properties)

    fun track(event: String, properties: Map<String, String> = emptyMap()) {
        val data = properties + mapOf("event" to event, "environment" to environment.name.lowercase())
        Log.d("AnalyticsTracker", data.toString())
        tracked += data
    }
}
