/*
 * Turns podcast screen interactions into calls on the interaction tracker, mostly forwarding the
 * arguments unchanged. Album, episode and highlight teaser clicks all go through one private
 * method. That method pairs a teaser type with a list prefix and builds the list name from the
 * section title or index. The home and detail reducers delegate to this class.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking

class PodcastDestinationInteractionTrackingReducer(
    private val interactionTracker: PodcastDestinationInteractionTracking
) {

    /**
     * Teaser type strings sent with teaser clicks: series for albums and highlights, item for
     * episodes.
     */
    private object TeaserType {
        const val series = "audio-series"
        const val item = "audio-item"
    }

    /**
     * Prefixes for the list name; each ends in an underscore so the section title or index follows
     * directly.
     */
    private object TeaserListType {
        const val list = "audio-list_"
        const val swimlane = "audio-series-swimlane_"
    }

    fun onPageLoad(
        path: String,
        title: String
    ) {
        interactionTracker.onScreenInfo(path, title)
    }

    fun onContinueListeningItemRemove(contentId: String) {
        interactionTracker.onContinueListeningRemove(contentId)
    }

    fun onFavouriteClick(contentId: String, added: Boolean) {
        interactionTracker.onFavouritesChanged(contentId, added)
    }

    fun onBookmarkChanged(contentId: String, added: Boolean) {
        interactionTracker.onBookmarkChanged(contentId, added)
    }

    fun onTextExpand(contentId: String) {
        interactionTracker.onTextExpand(contentId)
    }

    /**
     * Albums are reported as series teasers in a list, with no call to action.
     */
    fun onPodcastAlbumClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?
    ) {
        onItemClick(
            id,
            itemIndex,
            sectionIndex,
            sectionTitle,
            TeaserListType.list,
            TeaserType.series,
            callToAction = null
        )
    }

    /**
     * Episodes are reported as item teasers in a swimlane, carrying the caller's call-to-action
     * label.
     */
    fun onPodcastEpisodeClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        callToAction: String
    ) {
        onItemClick(
            id,
            itemIndex,
            sectionIndex,
            sectionTitle,
            TeaserListType.swimlane,
            TeaserType.item,
            callToAction
        )
    }

    /**
     * Highlights share the swimlane prefix with episodes but are typed as series.
     */
    fun onPodcastHighlightClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?
    ) {
        onItemClick(
            id,
            itemIndex,
            sectionIndex,
            sectionTitle,
            TeaserListType.swimlane,
            TeaserType.series,
            callToAction = null
        )
    }

    fun onCallToActionClick(
        name: String,
        type: String,
        contentId: String
    ) {
        interactionTracker.onCallToActionClick(name, type, contentId)
    }

    private fun onItemClick(
        id: String,
        itemIndex: Int,
        sectionIndex: Int,
        sectionTitle: String?,
        listPrefix: String,
        teaserType: String,
        callToAction: String?
    ) {
        // The list name is the prefix plus the title: sectionTitle "New Shows" gives
        // "audio-list_new-shows", while a null title at sectionIndex 2 gives "audio-list_2".
        interactionTracker.onTeaserClicked(
            id,
            itemIndex,
            sectionIndex,
            teaserType,
            listPrefix + getTeaserListTitle(sectionTitle, sectionIndex),
            callToAction
        )
    }

    // Uses the dashed, lowercase section title, or the section index when there is no title.
    private fun getTeaserListTitle(
        sectionTitle: String?,
        sectionIndex: Int
    ): Any {
        // Only spaces become dashes, so other whitespace and punctuation pass through. An empty
        // title stays empty instead of falling back to the index, since only null reaches the
        // elvis.
        return sectionTitle?.lowercase()?.replace(oldValue = " ", newValue = "-") ?: sectionIndex
    }
}
