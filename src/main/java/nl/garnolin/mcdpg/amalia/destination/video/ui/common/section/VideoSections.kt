/*
 * Draws each kind of page section and its loading skeleton. Row-shaped sections are composables:
 * the carousels, banner, disclaimer, link bar and favourites carousel. Grid and loadable lists are
 * LazyGridScope extensions that add a full-line header item plus one grid item per tile. VideoTile
 * picks the tile composable by type, and every click ends in onLinkClick with a link and optional
 * ItemClickData. VideoShowActions shows the star and bell only when the feature set from
 * LocalVideoDestinationFeatures, the section's own flag and non-null parameters all agree.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.device.LocalAmaliaDeviceSize
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoDisclaimerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFavouritesCarouselData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLinkBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLoadableListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSectionHeaderData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.PodcastShow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoBar
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoLiveTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoPoster
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoResponsiveTile
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile.VideoSquare
import nl.garnolin.mcdpg.amalia.destination.video.ui.featureprovider.LocalVideoDestinationFeatures
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.LocalBannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Base width of a carousel tile. Posters and favourites use half of it (100 dp), and the carousel
 * skeleton uses the full 200 dp.
 */
private val carouselTileWidth = 200.dp

/** Any tile, drawn by its kind. */
@Composable
fun VideoTile(index: Int, tile: AmaliaVideoTileComponent, onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit, modifier: Modifier = Modifier) {
    // The when has no else, so a new tile type must be handled here. Poster and live tiles get a
    // ready-made click lambda that builds ItemClickData from their id, the index and teaser data.
    // The other tiles receive onLinkClick and the index and build the click data themselves.
    when (tile) {
        is AmaliaVideoBarData -> VideoBar(index, tile, onLinkClick, modifier)
        is AmaliaVideoResponsiveData -> VideoResponsiveTile(index, tile, onLinkClick, modifier)
        is AmaliaVideoSquareData -> VideoSquare(index, tile, onLinkClick, modifier)
        is AmaliaVideoPosterData -> VideoPoster(tile, { onLinkClick(tile.link, ItemClickData(tile.id, index, tile.teaserMetaData)) }, modifier)
        is AmaliaVideoLiveTileData -> VideoLiveTile(tile, { onLinkClick(tile.link, ItemClickData(tile.id, index, tile.teaserMetaData)) }, modifier)
        is AmaliaPodcastShowData -> PodcastShow(index, tile, onLinkClick, modifier)
    }
}

/** A section's title, with its link (when it has one) on the right. */
@Composable
fun VideoSectionHeader(header: AmaliaVideoSectionHeaderData, onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    val colors = LocalVideoDestinationColors.current
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(header.title, color = colors.titleText, style = LocalVideoDestinationTypography.current.toolbar)
            header.subTitle?.let { Text(it, color = colors.titleText, style = LocalVideoDestinationTypography.current.videoTileDescription) }
        }
        // The link text is drawn only when the header has a link. Without a link title it falls
        // back to ">". Its click sends no ItemClickData.
        header.link?.let { link ->
            Text(header.linkTitle ?: ">", Modifier.clickable { onLinkClick(link, null) }, color = colors.titleText)
        }
    }
}

@Composable
fun PodcastCarouselSection(item: AmaliaPodcastCarouselData, onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    Column {
        Text(item.title, Modifier.padding(vertical = 8.dp), color = LocalVideoDestinationColors.current.titleText, style = LocalVideoDestinationTypography.current.toolbar)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // No modifier is passed, so each podcast show sizes itself with its own defaults.
            itemsIndexed(item.items) { index, show -> PodcastShow(index, show, onLinkClick) }
        }
    }
}

@Composable
fun VideoBannerSection(item: AmaliaVideoBannerData, onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    // The provider picks one URL from the size-keyed map for the current device size. The banner
    // is always drawn in a 4:1 box, cropped.
    val imageUrl = LocalBannerImageProvider.current.imageUrl(item.imageUrls, LocalAmaliaDeviceSize.current)
    AsyncImage(
        model = imageUrl,
        contentDescription = item.linkTitle,
        modifier = Modifier.fillMaxWidth().aspectRatio(4f).clickable { onLinkClick(item.link, null) },
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun PeldeRioSection(item: AmaliaPeldeRioData, onLinkClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    Column {
        item.header?.let { VideoSectionHeader(it, onLinkClick) }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(item.items) { index, tile ->
                val width = if (tile is AmaliaVideoPosterData) carouselTileWidth / 2 else carouselTileWidth
                VideoTile(index, tile, onLinkClick, Modifier.width(width))
            }
        }
    }
}

@Composable
fun VideoDisclaimerSection(item: AmaliaVideoDisclaimerData) {
    // HTML parsing is remembered per html string, so it runs again only when the text changes, not
    // on every recomposition.
    val text = remember(item.html) { AnnotatedString.fromHtml(item.html) }
    Text(text, Modifier.padding(vertical = 8.dp), color = LocalVideoDestinationColors.current.titleText, style = LocalVideoDestinationTypography.current.videoTileDescription)
}

/** The user's favourite shows; tapping one opens it. Shown only with the favourites feature. */
@Composable
fun VideoFavouritesCarousel(data: AmaliaVideoFavouritesCarouselData, favouritesParameters: FavouritesParameters?) {
    // Returns before drawing anything when the feature is off or the list is empty, so no heading
    // without shows can appear.
    if (MCDPGVideoDestinationFeature.FAVOURITES !in LocalVideoDestinationFeatures.current || data.favourites.isEmpty()) return
    Column {
        // Without a section title, the favourite content-description string serves as the heading.
        Text(data.title ?: provideString(StringKey.Common.ContentDescription.Favourite), Modifier.padding(vertical = 8.dp),
            color = LocalVideoDestinationColors.current.titleText, style = LocalVideoDestinationTypography.current.toolbar)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            itemsIndexed(data.favourites) { _, favourite ->
                Column(Modifier.width(carouselTileWidth / 2).clickable { favouritesParameters?.onFavouriteShowClick?.invoke(favourite) }) {
                    AsyncImage(favourite.imageUrl, null, Modifier.fillMaxWidth().aspectRatio(2f / 3f), contentScale = ContentScale.Crop)
                    Text(favourite.title, color = LocalVideoDestinationColors.current.titleText, maxLines = 2)
                }
            }
        }
    }
}

/** The favourite star and push bell of a show, each only when its feature is on and the show allows it. */
@Composable
fun VideoShowActions(
    favourite: Favourite,
    urn: String,
    favouriteEnabled: Boolean,
    pushEnabled: Boolean,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    val features = LocalVideoDestinationFeatures.current
    val tint = LocalVideoDestinationColors.current.titleText
    // All three conditions must hold: the show allows favourites, parameters were given and the
    // FAVOURITES feature is on.
    if (favouriteEnabled && favouritesParameters != null && MCDPGVideoDestinationFeature.FAVOURITES in features) {
        // The flow is remembered per show id, so a recomposition does not create a new flow and
        // restart collection. Until it emits, the star shows as not a favourite.
        val isFavourite by remember(favourite.id) { favouritesParameters.isFavouriteShow(favourite.id) }.collectAsState(false)
        // The current state is passed with the tap, so the handler knows which way to toggle.
        IconButton(onClick = { favouritesParameters.onToggleFavouriteShow(favourite, isFavourite) }) {
            Icon(if (isFavourite) Icons.Filled.Star else Icons.Filled.StarBorder, provideString(StringKey.Common.ContentDescription.Favourite), tint = tint)
        }
    }
    if (pushEnabled && pushSubscriptionParameters != null && MCDPGVideoDestinationFeature.PUSH_NOTIFICATIONS in features) {
        // Remembered per urn for the same reason as the star. The bell shows unsubscribed until
        // the flow emits.
        val isSubscribed by remember(urn) { pushSubscriptionParameters.isSubscribed(urn) }.collectAsState(false)
        IconButton(onClick = { pushSubscriptionParameters.onSubscribeClick(urn, isSubscribed) }) {
            Icon(if (isSubscribed) Icons.Filled.Notifications else Icons.Filled.NotificationsNone, null, tint = tint)
        }
    }
}

@Composable
fun VideoLinkBarSection(
    item: AmaliaVideoLinkBarData,
    onLinkClick: (AmaliaVideoNavLink) -> Unit,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    val colors = LocalVideoDestinationColors.current
    // The row is clickable only when it has a link, and it passes the bare link with no
    // ItemClickData.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = item.link != null) { item.link?.let(onLinkClick) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        AsyncImage(item.image, null, Modifier.size(40.dp).clip(CircleShape), contentScale = ContentScale.Crop)
        Column(Modifier.weight(1f)) {
            Text(item.title, color = colors.titleText, style = LocalVideoDestinationTypography.current.videoTileTitle)
            // The count appears only when present, e.g. 12 gives "12 video's".
            item.productionCount?.let { Text("$it video's", color = colors.titleText, style = LocalVideoDestinationTypography.current.videoTileDescription) }
        }
        VideoShowActions(Favourite(item.id, item.title, item.image, null), item.urn, item.favouriteEnabled, item.pushEnabled, favouritesParameters, pushSubscriptionParameters)
    }
}

/**
 * Adds a header spanning the whole line only when the section has one. A null header adds nothing.
 */
private fun LazyGridScope.headerItem(header: AmaliaVideoSectionHeaderData?, onClickVideo: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    header?.let { item(span = { GridItemSpan(maxLineSpan) }) { VideoSectionHeader(it, onClickVideo) } }
}

/** A bar tile takes a whole line, other tiles one column. */
private fun AmaliaVideoTileComponent.span(maxLineSpan: Int) = GridItemSpan(if (this is AmaliaVideoBarData) maxLineSpan else 1)

/**
 * Spans are computed per index. In a 3-column grid a bar tile spans all 3 columns, and every other
 * tile spans 1.
 */
fun LazyGridScope.videoGridListSection(item: AmaliaVideoGridListData, onClickVideo: (AmaliaVideoNavLink, ItemClickData?) -> Unit) {
    headerItem(item.header, onClickVideo)
    items(item.items.size, span = { item.items[it].span(maxLineSpan) }) { index -> VideoTile(index, item.items[index], onClickVideo) }
}

/** A list whose items load a page at a time as the user scrolls, with a spinner while the next page loads. */
fun LazyGridScope.videoLoadableListSection(
    maxColumnCount: Int,
    item: AmaliaVideoLoadableListData,
    itemsProvider: ItemsProvider<AmaliaVideoTileComponent>,
    onClickVideo: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
) {
    headerItem(item.header, onClickVideo)
    // Bar tiles span maxColumnCount from the caller rather than maxLineSpan. An index whose item
    // is still null is not a bar, so it spans 1 and draws nothing.
    items(itemsProvider.itemCount, span = { GridItemSpan(if (itemsProvider[it] is AmaliaVideoBarData) maxColumnCount else 1) }) { index ->
        itemsProvider[index]?.let { VideoTile(index, it, onClickVideo) }
    }
    // One full-width spinner item is added both while the first page loads and while later pages
    // load.
    if (itemsProvider.state == ItemsProvider.State.LoadingMore || itemsProvider.state == ItemsProvider.State.LoadingInitial) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

@Composable
fun PeldeRioSectionSkeleton(itemCount: Int, modifier: Modifier = Modifier) {
    Column(modifier.padding(horizontal = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        VideoSkeletonBox(Modifier.width(120.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Draws itemCount 16:9 boxes at full carousel width in a plain Row that does not
            // scroll.
            repeat(itemCount) { VideoSkeletonBox(Modifier.width(carouselTileWidth).aspectRatio(16f / 9f)) }
        }
    }
}

/**
 * Uses the same 4:1 ratio as the real banner.
 */
@Composable
fun VideoBannerSectionSkeleton(modifier: Modifier = Modifier) =
    VideoSkeletonBox(modifier.padding(horizontal = 10.dp).fillMaxWidth().aspectRatio(4f))

@Composable
fun VideoLinkBarSectionSkeleton(modifier: Modifier = Modifier) =
    VideoSkeletonBox(modifier.fillMaxWidth().height(56.dp))

/**
 * By default it draws two rows of boxes. Items are chunked into rows of columnCount, and a short
 * last row is padded with empty weighted boxes so its boxes keep the full-row width. For example,
 * 5 items in 3 columns give rows of 3 and 2, and the second row gets one empty box.
 */
@Composable
fun VideoGridListSectionSkeleton(
    columnCount: Int,
    modifier: Modifier = Modifier,
    itemCount: Int = columnCount * 2,
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
) {
    Column(modifier.padding(contentPadding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        (0 until itemCount).chunked(columnCount).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEach { _ -> VideoSkeletonBox(Modifier.weight(1f).aspectRatio(16f / 9f)) }
                repeat(columnCount - row.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}
