/*
 * Lists the intents the detail page sends up through onAction: playing, showing info, toggling a
 * bookmark and sharing. PlayFirstEpisode carries no data; every other case carries the id,
 * episode, hero or share info it acts on.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem

sealed interface PodcastDetailAction {
    data class PlayEpisode(val id: String) : PodcastDetailAction
    object PlayFirstEpisode : PodcastDetailAction
    data class ShowEpisodeInfo(val episode: PodcastEpisode) : PodcastDetailAction
    data class ShowHeroInfo(val hero: DetailPageItem.Hero) : PodcastDetailAction
    data class ToggleBookmark(val episode: PodcastEpisode) : PodcastDetailAction
    data class ShareSerie(val shareInfo: DetailPageItem.ShareInfo) : PodcastDetailAction
    data class ShareEpisode(val episode: PodcastEpisode) : PodcastDetailAction
}
