package nl.garnolin.mcdpg.amalia.tracking.data

/** Where in the SDK a tracking event starts. */
enum class AmaliaTrackingEventOrigin { Undefined, AudioPlayer }
