package nl.garnolin.mcdpg.amalia.tracking.game.destination

import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent

/** Turns the game player's events into the SDK's tracking events. */
class AmaliaGameDestinationPlayerTrackingEventFactory {
    fun create(publicationId: String, event: AmaliaGamePlayerTrackingEvent) =
        MCDPGTrackingEvent("game_player_${event.toString().lowercase()}", mapOf("publicationId" to publicationId))
}

/** Sends the game player's tracking events. */
class AmaliaGameDestinationPlayerTrackingDispatcher(private val dispatcher: MCDPGTrackingDispatcher) {
    fun dispatch(event: MCDPGTrackingEvent) = dispatcher.dispatch(event)
}
