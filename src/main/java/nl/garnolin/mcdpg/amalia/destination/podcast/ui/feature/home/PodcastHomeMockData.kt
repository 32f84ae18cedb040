/*
 * Builds fixed sample content for the podcast home screen. One episode, one album and one
 * highlight are repeated to fill each kind of home section. Favourites are built per index
 * instead. Everything is created once, when the object is first accessed, and never changes
 * afterwards.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

object PodcastHomeMockData {
    /**
     * Points at the shared sample episode, so these sections show the same episode as the common
     * mock data.
     */
    val episode = CommonMockData.episode
    val album = PodcastAlbum(
        id = "1",
        title = AmaliaLoremIpsum.short,
        description = "10 afleveringen",
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )
    val highlight = PodcastHighlight(
        id = "1",
        title = AmaliaLoremIpsum.short,
        description = AmaliaLoremIpsum.long,
        imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
    )
    /**
     * All 16 entries are the same album instance, so every item has id "1".
     */
    val albumGrid = PodcastHomeSection.AlbumGrid(
        title = "Ontdekken",
        albums = List(16) { album },
    )
    val albumList = PodcastHomeSection.AlbumList(
        title = "Ontdekken",
        albums = List(8) { album },
    )
    val bookmarks = PodcastHomeSection.Bookmarks(
        title = "Mijn lijst",
        episodes = List(8) {
            // copy changes only usage, so the eight entries are equal apart from being marked as
            // bookmarks.
            episode.copy(
                usage = PodcastEpisode.Usage.BOOKMARK,
            )
        },
    )
    val continueListening = PodcastHomeSection.ContinueListening(
        title = "Verder luisteren",
        episodes = List(8) {
            episode.copy(
                usage = PodcastEpisode.Usage.CONTINUE_LISTENING,
            )
        },
    )
    val episodeList = PodcastHomeSection.EpisodeList(
        title = "Nieuwe afleveringen",
        episodes = List(8) { episode },
    )
    val favourites = PodcastHomeSection.Favourites(
        title = "Mijn series",
        items = List(8) {
            // Ids come from the index ("0" to "7"), unlike the albums. streamId is drawn from 1 to
            // 100 at initialisation, so it can differ between runs and may repeat.
            Favourite(
                id = it.toString(),
                title = AmaliaLoremIpsum.medium,
                imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
                streamId = (1..100).random(),
            )
        },
        teasers = List(8) {
            // Built the same way as items, so teaser ids also run "0" to "7".
            Favourite(
                id = it.toString(),
                title = AmaliaLoremIpsum.medium,
                imageUrl = "https://images.example/imgix/e2515164eb7055bcc73e4a1194d6dbb8.jpg",
                streamId = (1..100).random(),
            )
        },

    )
    val highlightList = PodcastHomeSection.HighlightList(
        title = "Luistertips van de redactie",
        highlights = List(8) { highlight },
    )
    /**
     * Holds three of the sections, in the order episode list, highlight list, album grid.
     */
    val sections = listOf(
        episodeList,
        highlightList,
        albumGrid,
    )
}
