/*
 * Lists the actions the podcast home screen can raise, each carrying only the data its handler
 * needs.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

internal sealed interface PodcastHomeEvent {
    data class OpenPodcastSeries(val id: String) : PodcastHomeEvent

    /**
     * queuedIds travels with the chosen id so the handler receives the queue in the same event.
     */
    data class PlayPodcastEpisode(
        val id: String,
        val queuedIds: List<String>,
    ) : PodcastHomeEvent

    data class ShareEpisode(val request: ShareRequest) : PodcastHomeEvent

    /**
     * These are objects because the events carry no data.
     */
    object OpenBookmarks : PodcastHomeEvent

    object NavigateBack : PodcastHomeEvent
}
