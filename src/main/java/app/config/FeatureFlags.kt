package app.config

import tracking.EventTrackerImpl

/** Flags sent to the server. */
object FeatureFlags {
    /** The user's A/B test variants, or null when none is assigned. */
    fun abTests(): Map<String, String>? = EventTrackerImpl.assigned().takeIf { it.isNotEmpty() }
}
