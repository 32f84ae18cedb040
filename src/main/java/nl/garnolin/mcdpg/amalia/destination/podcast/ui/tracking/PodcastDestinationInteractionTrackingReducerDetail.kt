/*
 * Adapts podcast detail screen events to the shared reducer. It builds the page path from the
 * podcast id and tags the play-first-episode action with a fixed call to action.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

class PodcastDestinationInteractionTrackingReducerDetail(
    private val tracking: PodcastDestinationInteractionTrackingReducer
) {

    fun onPageLoad(
        podcastId: String,
        podcastTitle: String
    ) {
        // The path template's wildcard takes the id, so podcastId "abc" yields "/podcasts/abc".
        tracking.onPageLoad(
            "/podcasts/*".replaceFirstWildcard(podcastId),
            podcastTitle
        )
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        tracking.onBookmarkChanged(contentId, added)
    }

    fun onTextExpand(contentId: String) {
        tracking.onTextExpand(contentId)
    }

    fun onPlayFirstEpisodeClick(contentId: String) {
        val callToAction = PodcastDestinationTrackingValues.CallToActionEvent.PlayFirstEpisode
        tracking.onCallToActionClick(callToAction.name, callToAction.type, contentId)
    }

    /**
     * Only the first asterisk is replaced, and the replacement is inserted literally, not as a
     * pattern.
     */
    private fun String.replaceFirstWildcard(replacement: String) = replaceFirst("*", replacement)
}
