/*
 * Wraps each section of a loaded page in a sealed UI type, so the page's grid can switch over a
 * closed set of cases. mapSections converts the page's sections one by one and keeps their order.
 * Only the loadable list gains extra state: an ItemsProvider collected from its paged view.
 * Collecting that provider is a composable call, which is why the whole mapping must run inside
 * composition.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.model

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.collectAsItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent

/** A page section as the grid draws it; a loadable list comes with the provider of its paged items. */
sealed interface VideoSectionData {
    data class PodcastCarousel(val data: AmaliaPodcastCarouselData) : VideoSectionData
    data class Banner(val data: AmaliaVideoBannerData) : VideoSectionData
    data class Carousel(val data: AmaliaPeldeRioData) : VideoSectionData
    data class Disclaimer(val data: AmaliaVideoDisclaimerData) : VideoSectionData
    data class FavouritesCarousel(val data: AmaliaVideoFavouritesCarouselData) : VideoSectionData
    data class GridList(val data: AmaliaVideoGridListData) : VideoSectionData
    data class LinkBar(val data: AmaliaVideoLinkBarData) : VideoSectionData
    /**
     * This is the only case that holds more than the loaded data. Its provider comes from
     * collecting the section's view during composition. The grid reads the item count, the items
     * and the load state from it.
     */
    data class LoadableList(val data: AmaliaVideoLoadableListData, val itemsProvider: ItemsProvider<AmaliaVideoTileComponent>) : VideoSectionData
}

/**
 * The when is used as an expression and has no else branch. It therefore compiles only while it
 * covers every section type, so a new section type has to be added here.
 */
@Composable
fun AmaliaVideoPageData.mapSections(): List<VideoSectionData> = sections.map { section ->
    when (section) {
        is AmaliaPodcastCarouselData -> VideoSectionData.PodcastCarousel(section)
        is AmaliaVideoBannerData -> VideoSectionData.Banner(section)
        is AmaliaPeldeRioData -> VideoSectionData.Carousel(section)
        is AmaliaVideoDisclaimerData -> VideoSectionData.Disclaimer(section)
        is AmaliaVideoFavouritesCarouselData -> VideoSectionData.FavouritesCarousel(section)
        is AmaliaVideoGridListData -> VideoSectionData.GridList(section)
        is AmaliaVideoLinkBarData -> VideoSectionData.LinkBar(section)
        is AmaliaVideoLoadableListData -> VideoSectionData.LoadableList(section, section.view.collectAsItemsProvider())
    }
}
