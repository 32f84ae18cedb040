/*
 * Adapts podcast home screen events to the shared reducer. It supplies a fixed page path and
 * title, and a fixed call-to-action label for episode plays.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

class PodcastDestinationInteractionTrackingReducerHome(
    private val tracking: PodcastDestinationInteractionTrackingReducer
) {

    /**
     * The home page is always reported with path "/podcasts" and title "Home".
     */
    fun onPageLoad() {
        tracking.onPageLoad(
            "/podcasts",
            "Home"
        )
    }

    fun onFavouriteClick(contentId: String, added: Boolean) {
        tracking.onFavouriteClick(contentId, added)
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        tracking.onBookmarkChanged(contentId, added)
    }

    fun onContinueListeningItemRemove(contentId: String) {
        tracking.onContinueListeningItemRemove(contentId)
    }

    fun onTextExpand(contentId: String) {
        tracking.onTextExpand(contentId)
    }

    fun onPodcastAlbumClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?
    ) {
        tracking.onPodcastAlbumClick(id, itemIndex, sectionIndex, sectionTitle)
    }

    fun onPodcastHighlightClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?
    ) {
        tracking.onPodcastHighlightClick(id, itemIndex, sectionIndex, sectionTitle)
    }

    /**
     * Playing an episode from home is tracked as an episode teaser click with the call to action
     * "afspelen". It therefore gets the swimlane prefix and is named by section title or index
     * like the other teasers.
     */
    fun onEpisodePlay(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
    ) {
        tracking.onPodcastEpisodeClick(
            id,
            itemIndex,
            sectionIndex,
            sectionTitle,
            callToAction = "afspelen"
        )
    }
}
