package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/** A podcast as the home page shows it in a grid or a row. */
data class PodcastAlbum(val id: String, val title: String, val description: String, val imageUrl: String)

/** A podcast the editors recommend, with their words about it. */
data class PodcastHighlight(val id: String, val title: String, val description: String, val imageUrl: String)

/** One section of the podcast home page. */
sealed interface PodcastHomeSection {
    val title: String?

    data class AlbumGrid(override val title: String?, val albums: List<PodcastAlbum>) : PodcastHomeSection
    data class AlbumList(override val title: String?, val albums: List<PodcastAlbum>) : PodcastHomeSection
    data class Bookmarks(override val title: String?, val episodes: List<PodcastEpisode>) : PodcastHomeSection
    data class ContinueListening(override val title: String?, val episodes: List<PodcastEpisode>) : PodcastHomeSection
    data class EpisodeList(override val title: String?, val episodes: List<PodcastEpisode>) : PodcastHomeSection
    data class HighlightList(override val title: String?, val highlights: List<PodcastHighlight>) : PodcastHomeSection

    /** The listener's favourite podcasts; [teasers] are offered while there are none. */
    data class Favourites(override val title: String?, val items: List<Favourite>, val teasers: List<Favourite>) : PodcastHomeSection
}
