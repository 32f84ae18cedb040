/*
 * Declares the interaction event names used by podcast screens as fixed values on one object, each
 * wrapping its identifier string in the tracking event name type. Property names differ in casing
 * from their identifiers, as with AddToList for "add_to_list".
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName

object PodcastDestinationTrackingEventNames {
    val AddToList = AmaliaInteractionTrackingEventName("add_to_list")
    val RemoveFromList = AmaliaInteractionTrackingEventName("remove_from_list")
    val screenInfo = AmaliaInteractionTrackingEventName("screen_info")
    val teaserClicked = AmaliaInteractionTrackingEventName("teaser_click")
    val expandText = AmaliaInteractionTrackingEventName("expand_text")
    val callToActionClick = AmaliaInteractionTrackingEventName("call_to_action_click")
}
