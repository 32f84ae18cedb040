package analytics

import android.util.Log

/** The analytics client: page views and events with their properties. */
class AnalyticsClient {
    val sent = mutableListOf<Pair<String, Map<String, String>>>()

    fun send(name: String, properties: Map<String, String>) {
        Log.d("Analytics", "$name $properties")
        sent += name to properties
    }
}
