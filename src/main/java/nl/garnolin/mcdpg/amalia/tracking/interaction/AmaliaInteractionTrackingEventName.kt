/*
 * Gives interaction tracking event names their own type instead of a plain string.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

@JvmInline
value class AmaliaInteractionTrackingEventName(val name: String)
