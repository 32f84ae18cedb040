/*
 * Renders a video destination page as one lazy grid: the page's featured components come first,
 * then its mapped sections, then a closing spacer. Featured components and most sections are
 * wrapped in `itemMaxSpan`, so each one takes a full row. Grid-list and loadable-list sections are
 * the exception: they add their own grid items so they can spread across columns. The column count
 * that `VideoDestinationGrid` passes to its content lambda reaches only the loadable list. The
 * click callback and the favourites and push parameters are passed down unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.featured.VideoHero
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.featured.VideoMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.VideoSectionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.model.mapSections
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.PodcastCarouselSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoBannerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.PeldeRioSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoDisclaimerSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoLinkBarSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.videoGridListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.videoLoadableListSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * `lazyGridState` is remembered by default, so scroll position survives recomposition. A caller
 * can pass its own state to control or observe scrolling from outside.
 */
@Composable
public fun VideoDestinationContent(
    pageData: AmaliaVideoPageData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    modifier: Modifier = Modifier,
    favouritesParameters: FavouritesParameters? = null,
    pushSubscriptionParameters: PushSubscriptionParameters? = null,
    lazyGridState: LazyGridState = rememberLazyGridState()
) {
    val featured = pageData.featured
    // The section list is derived from the page data. `sectionItem` picks a layout for each entry
    // by its `VideoSectionData` subtype.
    val sections = pageData.mapSections()

    // The order of emission inside the content lambda is the on-screen order: all featured
    // components in list order, then all sections in list order, then the spacer.
    VideoDestinationGrid(
        content = { columnCount ->

            featured.forEach { featuredComponent ->
                featuredItem(
                    featuredComponent,
                    favouritesParameters,
                    pushSubscriptionParameters,
                    onLinkClick
                )
            }

            sections.forEach { sectionData ->
                sectionItem(
                    columnCount,
                    sectionData,
                    favouritesParameters,
                    pushSubscriptionParameters,
                    onLinkClick
                )
            }

            item { Spacer20() }
        },
        modifier = modifier,
        state = lazyGridState
    )
}

/**
 * Adds exactly one full-width grid item per featured component. The type check sits inside the
 * item, so an `AmaliaVideoProductionData` still occupies a grid item, but that item draws nothing.
 */
private fun LazyGridScope.featuredItem(
    featuredData: AmaliaVideoFeaturedComponent,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit
) {
    itemMaxSpan {
        when (featuredData) {
            is AmaliaVideoHeroData -> {
                // The hero receives `onLinkClick` as is, so it can report its own `ItemClickData`
                // along with the link.
                VideoHero(
                    videoHeroData = featuredData,
                    onVideoItemClick = onLinkClick,
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters
                )
            }

            is AmaliaVideoFeaturedMetaData -> {
                // This `onClick` only supplies a link, so the lambda forwards it with null click
                // data.
                VideoMetaData(
                    item = featuredData,
                    onClick = { onLinkClick(it, null) },
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters
                )
            }

            is AmaliaVideoProductionData -> Unit // not rendered
        }
    }
}

/**
 * Maps one section to grid content. Most branches wrap a single composable in a full-width item.
 * The `GridList` and `LoadableList` branches instead call `LazyGridScope` extensions that emit
 * their own items.
 */
private fun LazyGridScope.sectionItem(
    columnCount: Int,
    section: VideoSectionData,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit
) {
    // To add a new section subtype, choose between these two patterns. Use a single full-span item
    // for a row-wide block, or a scope extension when its children must fill grid cells.
    when (section) {
        is VideoSectionData.PodcastCarousel -> {
            itemMaxSpan {
                PodcastCarouselSection(
                    item = section.data,
                    onLinkClick = onLinkClick
                )
            }
        }

        is VideoSectionData.Banner -> {
            itemMaxSpan {
                VideoBannerSection(
                    item = section.data,
                    onLinkClick = onLinkClick
                )
            }
        }

        is VideoSectionData.Carousel -> {
            itemMaxSpan {
                PeldeRioSection(
                    item = section.data,
                    onLinkClick = onLinkClick
                )
            }
        }

        is VideoSectionData.Disclaimer -> {
            itemMaxSpan {
                VideoDisclaimerSection(item = section.data)
            }
        }

        is VideoSectionData.FavouritesCarousel -> {
            // The favourites carousel takes the favourites parameters but no click callback.
            itemMaxSpan {
                VideoFavouritesCarousel(
                    section.data,
                    favouritesParameters = favouritesParameters
                )
            }
        }

        is VideoSectionData.GridList -> {
            // No `itemMaxSpan` wrapper here, because `videoGridListSection` adds its items
            // straight into the grid and controls their spans itself.
            videoGridListSection(
                item = section.data,
                onClickVideo = onLinkClick
            )
        }

        is VideoSectionData.LinkBar -> {
            itemMaxSpan {
                // The link bar's callback yields only a link, so it is forwarded to `onLinkClick`
                // with null click data, as for the featured metadata.
                VideoLinkBarSection(
                    item = section.data,
                    onLinkClick = { onLinkClick(it, null) },
                    favouritesParameters = favouritesParameters,
                    pushSubscriptionParameters = pushSubscriptionParameters
                )
            }
        }

        is VideoSectionData.LoadableList -> {
            // Receives the grid's current column count as its maximum, along with the section's
            // `itemsProvider`. Like the grid list, it emits its own items rather than one
            // full-width block.
            videoLoadableListSection(
                maxColumnCount = columnCount,
                item = section.data,
                itemsProvider = section.itemsProvider,
                onClickVideo = onLinkClick
            )
        }
    }
}

/**
 * LazyGridScope items that occupies all available columns. Used for calls from within the content
 * lambda in [VideoDestinationGrid]
 */
internal fun LazyGridScope.itemMaxSpan(content: @Composable LazyGridItemScope.() -> Unit) =
    item(
        span = { GridItemSpan(maxLineSpan) },
        content = content
    )
