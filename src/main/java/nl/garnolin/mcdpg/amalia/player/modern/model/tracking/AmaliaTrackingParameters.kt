/*
 * Holds the session id that tracking attaches to a playback.
 */
package nl.garnolin.mcdpg.amalia.player.modern.model.tracking

data class AmaliaTrackingParameters(val sessionId: String)
