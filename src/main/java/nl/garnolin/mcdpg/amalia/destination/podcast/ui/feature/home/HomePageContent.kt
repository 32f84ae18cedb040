/*
 * Renders the podcast home page. HomePageContent reads the palette, column count and enabled
 * features from composition locals, and scrolls back to the top on each scrollToTop emission. It
 * fills one LazyColumn with an optional my-list button followed by either a skeleton or the
 * sections. HomePageSection picks a layout for each section type: the favourites carousel, a grid,
 * a horizontal row of tiles, or a list of episodes. Every tap becomes a PodcastHomeAction that
 * carries the section and the index of the tapped item.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.component.toolbar.TextToolbar
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.amaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites.PodcastSeriesFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton.HomePageSkeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.local.LocalPodcastDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiFeature
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/**
 * Shared by the grid, the rows, the section titles and the favourites carousel, so all home
 * content lines up on the same 15 dp inset.
 */
internal object PodcastHomeDefaults {
    val albumWidth = 140.dp
    val horizontalPadding = 15.dp
    val itemSpacing = 10.dp
}

/** The home page: its toolbar over the sections, or their skeleton while [sections] is null. */
@Composable
internal fun HomePageContent(
    toolbarText: String?,
    sections: List<PodcastHomeSection>?,
    favouritesParameters: FavouritesParameters,
    showBookmarks: Boolean,
    scrollToTop: Flow<Unit>,
    onAction: (PodcastHomeAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    // Used both to split album grids into rows and to size the skeleton, so it must be at least 1,
    // because chunked rejects a size of zero or less.
    val columnCount = LocalPodcastDestinationColumnCount.current
    val isFavouritesEnabled = AmaliaDestinationPodcastUiFeature.Favourites in LocalPodcastDestinationFeatures.current
    val listState = rememberLazyListState()
    // Keyed on the remembered listState, so the collector starts once and keeps running while this
    // page is composed; each emission animates back to item 0.
    LaunchedEffect(listState) { scrollToTop.collect { listState.animateScrollToItem(0) } }
    Column(modifier.background(colors.background).amaliaPlatformSpacing()) {
        // A null toolbarText shows an empty title rather than hiding the toolbar.
        TextToolbar(colors.toolbarBackground, toolbarText.orEmpty(), colors.toolbarForeground, onBack = { onAction(PodcastHomeAction.Back) })
        LazyColumn(state = listState, contentPadding = PaddingValues(bottom = 20.dp)) {
            // showBookmarks both adds the my-list button and is passed to every section as its
            // bookmarking flag.
            if (showBookmarks) {
                item {
                    TextButton({ onAction(PodcastHomeAction.OpenBookmarks) }, Modifier.padding(horizontal = 5.dp)) {
                        Text(provideString(StringKey.Destination.Podcast.Home.MyList), color = colors.titleText)
                    }
                }
            }
            // Null means nothing has loaded yet and shows the skeleton; an empty list shows
            // neither sections nor skeleton.
            if (sections == null) {
                HomePageSkeleton(columnCount)
            } else {
                // Real sections always pass false for showAsSkeleton.
                sections.forEach { section ->
                    HomePageSection(section, favouritesParameters, columnCount, showBookmarks, isFavouritesEnabled, onAction, false)
                }
            }
        }
    }
}

/** One section: its title over a grid or a row of podcasts, or a list of episodes. */
internal fun LazyListScope.HomePageSection(
    section: PodcastHomeSection,
    favouritesParameters: FavouritesParameters,
    columnCount: Int,
    isBookmarkingEnabled: Boolean,
    isFavouritesEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean,
) {
    val padding = PodcastHomeDefaults.horizontalPadding
    // Adds the title as its own lazy item. Only the grid uses it: the row and episode layouts add
    // their own titles, and the favourites carousel gets none here.
    fun title() = item {
        SectionTitle(section.title.orEmpty(), showAsSkeleton, Modifier.padding(horizontal = padding))
    }
    when (section) {
        is PodcastHomeSection.Favourites -> PodcastSeriesFavouritesCarousel(
            section, PodcastHomeDefaults.itemSpacing, padding, favouritesParameters, isFavouritesEnabled, showAsSkeleton,
        )
        is PodcastHomeSection.AlbumGrid -> {
            title()
            // withIndex comes before chunked so each album keeps its index within the whole
            // section. Example: 5 albums in 2 columns give rows [0,1], [2,3] and [4], and tapping
            // the last album sends index 4.
            section.albums.withIndex().chunked(columnCount).forEach { row ->
                item {
                    // Each grid row is one lazy item; tiles take equal weight, so their widths
                    // follow the screen rather than albumWidth.
                    Row(Modifier.padding(horizontal = padding, vertical = 5.dp), Arrangement.spacedBy(PodcastHomeDefaults.itemSpacing)) {
                        row.forEach { (index, album) ->
                            PodcastTile(album.title, album.description, album.imageUrl, showAsSkeleton, Modifier.weight(1f)) {
                                onAction(PodcastHomeAction.OpenPodcast(album.id, section, index))
                            }
                        }
                        // Pads a short last row with empty weighted columns. With 2 columns and 1
                        // album left, one filler keeps that tile at half width instead of full
                        // width.
                        repeat(columnCount - row.size) { Column(Modifier.weight(1f)) {} }
                    }
                }
            }
        }
        is PodcastHomeSection.AlbumList -> PodcastRow(section, section.albums.map { Triple(it.id, it.title, it.imageUrl) }, showAsSkeleton, onAction)
        is PodcastHomeSection.HighlightList -> PodcastRow(section, section.highlights.map { Triple(it.id, it.title, it.imageUrl) }, showAsSkeleton, onAction)
        is PodcastHomeSection.EpisodeList -> EpisodeSection(section, section.episodes, isBookmarkingEnabled, showAsSkeleton, onAction)
        is PodcastHomeSection.Bookmarks -> EpisodeSection(section, section.episodes, isBookmarkingEnabled, showAsSkeleton, onAction)
        is PodcastHomeSection.ContinueListening -> EpisodeSection(section, section.episodes, isBookmarkingEnabled, showAsSkeleton, onAction)
    }
}

/**
 * Albums and highlights both arrive as (id, title, imageUrl) triples, so one row layout serves
 * both. The whole row, title included, is a single LazyColumn item holding a nested LazyRow, so
 * the outer list scrolls past it as one block.
 */
private fun LazyListScope.PodcastRow(
    section: PodcastHomeSection,
    podcasts: List<Triple<String, String, String>>,
    showAsSkeleton: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
) = item {
    Column {
        SectionTitle(section.title.orEmpty(), showAsSkeleton, Modifier.padding(horizontal = PodcastHomeDefaults.horizontalPadding))
        LazyRow(
            contentPadding = PaddingValues(horizontal = PodcastHomeDefaults.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(PodcastHomeDefaults.itemSpacing),
        ) {
            // index is the position within this row; tiles get no subtitle, so only the title line
            // shows.
            itemsIndexed(podcasts) { index, (id, title, imageUrl) ->
                PodcastTile(title, null, imageUrl, showAsSkeleton, Modifier.width(PodcastHomeDefaults.albumWidth)) {
                    onAction(PodcastHomeAction.OpenPodcast(id, section, index))
                }
            }
        }
    }
}

/** Episodes as on the detail page; playing one queues the section's episodes from it on. */
private fun LazyListScope.EpisodeSection(
    section: PodcastHomeSection,
    episodes: List<PodcastEpisode>,
    isBookmarkingEnabled: Boolean,
    showAsSkeleton: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
) {
    // Unlike in the row layout, each episode is its own lazy item under a separate title item.
    item { SectionTitle(section.title.orEmpty(), showAsSkeleton, Modifier.padding(horizontal = PodcastHomeDefaults.horizontalPadding)) }
    // Playing an episode queues it and everything after it: with episodes [a, b, c], tapping b
    // sends index 1 and the queue [b, c]. The menu offers only Share, and only when the episode
    // has a shareUrl.
    itemsIndexed(episodes) { index, episode ->
        PodcastEpisodeTile(
            episode,
            onPlayClick = { onAction(PodcastHomeAction.PlayEpisode(episode.id, section, index, episodes.drop(index).map { it.id })) },
            onDescriptionClick = {
                onAction(PodcastHomeAction.ShowInfo(episode.id, PodcastInfo(episode.title, episode.description, episode.imageUrl)))
            },
            actions = listOfNotNull(
                episode.shareUrl?.let {
                    // The share request carries the episode's shareUrl, title and image.
                    PodcastEpisodeAction.Button.Share { onAction(PodcastHomeAction.ShareEpisode(ShareRequest(it, episode.title, episode.imageUrl))) }
                },
            ),
            modifier = Modifier.fillMaxWidth(),
            showAsSkeleton = showAsSkeleton,
        )
    }
}

/**
 * The skeleton modifier covers the whole tile, so while it shows, the cover and text are not drawn
 * but the tile keeps its layout size.
 */
@Composable
private fun PodcastTile(title: String, subtitle: String?, imageUrl: String, showAsSkeleton: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val theme = LocalPodcastDestinationTheme.current
    Column(modifier.skeleton(isVisible = showAsSkeleton).clickable(onClick = onClick), Arrangement.spacedBy(4.dp)) {
        // fillMaxWidth followed by aspectRatio(1f) makes the cover a square as wide as the tile.
        CoverArt(imageUrl, Modifier.fillMaxWidth().aspectRatio(1f))
        Text(title, style = theme.typography.title, color = theme.colors.titleText, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // The subtitle line appears only for non-null, non-empty text, so row tiles, which pass
        // null, show their titles alone.
        if (!subtitle.isNullOrEmpty()) Text(subtitle, style = theme.typography.largeBody, color = theme.colors.bodyText, maxLines = 1)
    }
}
