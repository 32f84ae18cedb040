/*
 * Turns a player tracking event into a dispatcher event, adding its origin under "origin", which
 * replaces any "origin" already in the parameters.
 */
package nl.garnolin.mcdpg.amalia.tracking.ext

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaPlayerTrackingEvent

fun AmaliaPlayerTrackingEvent.toMCDPGTrackingEvent() =
    MCDPGTrackingEvent(name.value, parameters + ("origin" to origin.name))
