/*
 * Defines the row types of a podcast's detail page as a sealed interface, so a when expression
 * over hero, episode and share info needs no else branch.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode

/** The rows of a podcast's detail page. */
sealed interface DetailPageItem {
    /**
     * GetDetailItemsUseCase fills id from the page component and pageId and seriesId from the
     * podcast id. It sets pageResetSeen to false and position to 0, and uses the page title for
     * both pageTitle and title.
     */
    data class Hero(
        val id: String,
        val pageId: String,
        val pageTitle: String,
        val pageResetSeen: Boolean,
        val position: Int,
        val title: String,
        val imageUrl: String,
        val seriesId: String,
        val callToActionText: String,
        val description: String,
    ) : DetailPageItem

    data class Episode(val episodeData: PodcastEpisode) : DetailPageItem

    data class ShareInfo(val url: String, val title: String) : DetailPageItem
}
