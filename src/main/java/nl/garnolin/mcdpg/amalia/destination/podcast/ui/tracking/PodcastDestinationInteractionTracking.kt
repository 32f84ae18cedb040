/*
 * Turns each interaction into an event name with named parameters and writes them as one log line.
 * Favourite and bookmark changes both become the generic add-to-list or remove-from-list event,
 * chosen by the added flag. Removing from continue-listening uses the same remove event.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventName
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Sends the destination's interaction events (to the log: no analytics service here). */
class PodcastDestinationInteractionTracking {
    fun onScreenInfo(path: String, title: String) =
        send(PodcastDestinationTrackingEventNames.screenInfo, "path" to path, "title" to title)

    fun onContinueListeningRemove(contentId: String) =
        send(PodcastDestinationTrackingEventNames.RemoveFromList, "contentId" to contentId)

    /**
     * Same events as onBookmarkChanged, so the log line does not show which list changed.
     */
    fun onFavouritesChanged(contentId: String, added: Boolean) = onListChanged(contentId, added)

    fun onBookmarkChanged(contentId: String, added: Boolean) = onListChanged(contentId, added)

    fun onTextExpand(contentId: String) = send(PodcastDestinationTrackingEventNames.expandText, "contentId" to contentId)

    fun onCallToActionClick(name: String, type: String, contentId: String) =
        send(PodcastDestinationTrackingEventNames.callToActionClick, "name" to name, "type" to type, "contentId" to contentId)

    /**
     * A null callToAction is kept in the parameters and logged as null.
     */
    fun onTeaserClicked(id: String, itemIndex: Int, sectionIndex: Int, teaserType: String, listName: String, callToAction: String?) =
        send(
            PodcastDestinationTrackingEventNames.teaserClicked, "contentId" to id, "itemIndex" to itemIndex,
            "sectionIndex" to sectionIndex, "teaserType" to teaserType, "list" to listName, "callToAction" to callToAction,
        )

    private fun onListChanged(contentId: String, added: Boolean) = send(
        if (added) PodcastDestinationTrackingEventNames.AddToList else PodcastDestinationTrackingEventNames.RemoveFromList,
        "contentId" to contentId,
    )

    /**
     * toMap keeps the last value for a repeated key. The line reads "tracking", the event name,
     * then the parameters as a map.
     */
    private fun send(event: AmaliaInteractionTrackingEventName, vararg parameters: Pair<String, Any?>) =
        log("tracking ${event.name} ${parameters.toMap()}")
}

/**
 * Constants in the shape of onCallToActionClick's name and type parameters.
 */
object PodcastDestinationTrackingValues {
    object CallToActionEvent {
        object PlayFirstEpisode {
            const val name = "play_first_episode"
            const val type = "button"
        }
    }
}
