package nl.garnolin.mcdpg.amalia.tracking.dispatcher

import nl.garnolin.mcdpg.amalia.util.platform.logging.log

data class MCDPGTrackingEvent(val name: String, val parameters: Map<String, String>)

/** Sends the SDK's tracking events (to the log: no analytics service here). */
class MCDPGTrackingDispatcher {
    fun dispatch(event: MCDPGTrackingEvent) = log("tracking ${event.name} ${event.parameters}")
}
