package tracking

import android.util.Log

interface EventTracker {
    fun track(event: String, properties: Map<String, String> = emptyMap())
}

/** Sends events to the log and keeps the last ones for the session. */
object EventTrackerImpl : EventTracker {
    val events = ArrayDeque<Pair<String, Map<String, String>>>()

    override fun track(event: String, properties: Map<String, String>) {
        Log.d("EventTracker", "$event $properties")
        if (events.size == 100) events.removeFirst()
        events.addLast(event to properties)
    }
}
