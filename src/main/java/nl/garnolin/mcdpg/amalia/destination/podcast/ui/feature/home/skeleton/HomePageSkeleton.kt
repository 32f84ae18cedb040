/*
 * Builds placeholder content for the podcast home page inside a LazyList. It fills every section
 * type with filler episodes, highlights and albums. Each of those sections is then rendered
 * through HomePageSection, the same path used for ordinary sections.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePageSection

/**
 * The album grid gets columnCount * GridRowCount items. With 3 columns that is 15 albums, which
 * fills five complete rows.
 */
private const val GridRowCount = 5

internal fun LazyListScope.HomePageSkeleton(columnCount: Int, swimlaneSize: Int = 10) {
    val episode = PodcastEpisode(
        trailerId = "",
        title = AmaliaLoremIpsum.long,
        displayTitle = AmaliaLoremIpsum.long,
        displaySubtitle = AmaliaLoremIpsum.long,
        description = "",
        season = null,
        episodeNumber = null,
        duration = null,
        publicationDate = 0L,
        position = 0L,
        danglingBookmark = false,
        danglingFavourite = false,
        isAvailable = true,
        usage = PodcastEpisode.Usage.MISC,
        null,
    )
    // Every swimlane repeats this one episode instance swimlaneSize times, which is 10 by default.
    val episodeSkeletons = List(swimlaneSize) { episode }
    // The continue-listening and bookmark sections share these copies, which differ from the plain
    // episodes only by isAvailable = false.
    val continueListeningSkeletons = episodeSkeletons.map { it.copy(isAvailable = false) }

    val highlight = PodcastHighlight("", "", "", "")
    val highlightSkeletons = List(swimlaneSize) { highlight }

    val podcastAlbum = PodcastAlbum("", "", "", "")
    val albumSkeletons = List(swimlaneSize) { podcastAlbum }

    val albumListSkeleton = PodcastHomeSection.AlbumList(AmaliaLoremIpsum.short, albumSkeletons)

    // The order of this list sets the order the sections appear on the page. The same album-list
    // instance is added four times, so those four swimlanes look identical.
    val pageSkeletons = listOf(
        PodcastHomeSection.ContinueListening(AmaliaLoremIpsum.short, continueListeningSkeletons),
        PodcastHomeSection.Bookmarks(AmaliaLoremIpsum.short, continueListeningSkeletons),
        PodcastHomeSection.EpisodeList(AmaliaLoremIpsum.short, episodeSkeletons),
        PodcastHomeSection.HighlightList(AmaliaLoremIpsum.short, highlightSkeletons),
        albumListSkeleton,
        albumListSkeleton,
        albumListSkeleton,
        albumListSkeleton,
        PodcastHomeSection.AlbumGrid(AmaliaLoremIpsum.short, List(columnCount * GridRowCount) { podcastAlbum }),
    )

    // Each section adds its items to this LazyListScope with empty favourites. Grid sections use
    // the same columnCount that sized the grid, so every row stays full.
    pageSkeletons.forEach { section ->
        this.HomePageSection(
            section,
            FavouritesParameters.EMPTY,
            columnCount,
            false,
            false,
            {},
            true,
        )
    }
}
