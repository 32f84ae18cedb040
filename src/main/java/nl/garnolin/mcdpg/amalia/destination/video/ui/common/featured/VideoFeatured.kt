/*
 * Draws the head of a page and the text block under a playing video. VideoHero stacks a 16:9
 * image, a title row with the show's star and bell, the description and an optional call-to-action
 * button. VideoMetaData lists a video's title, an optional date, the description, link bars and
 * tags. Both read colours and text styles from the theme locals. Both pass the favourites and push
 * parameters on to VideoShowActions, which decides whether each action appears. VideoHeroSkeleton
 * is the hero's loading placeholder.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.PushSubscriptionParameters
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoLinkBarSection
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.VideoShowActions
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.tag.VideoTagCarousel
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/** A page's head: its image, title, description, call to action and the show's star and bell. */
@Composable
fun VideoHero(
    videoHeroData: AmaliaVideoHeroData,
    onVideoItemClick: (AmaliaVideoNavLink, ItemClickData?) -> Unit,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    val colors = LocalVideoDestinationColors.current
    val typography = LocalVideoDestinationTypography.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The background image is preferred. When backgroundImage is null, the poster URL is
        // loaded instead. The image is always cropped to fill a 16:9 box.
        AsyncImage(
            model = videoHeroData.backgroundImage?.buildUrl() ?: videoHeroData.posterImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(videoHeroData.title, Modifier.weight(1f), color = colors.titleText, style = typography.toolbar)
            // The Favourite passed to the star carries the hero's id, title and poster URL, with
            // its last field null. The show's urn is the key for the push subscription.
            VideoShowActions(
                Favourite(videoHeroData.id, videoHeroData.title, videoHeroData.posterImageUrl, null), videoHeroData.urn,
                videoHeroData.favouriteEnabled, videoHeroData.pushEnabled, favouritesParameters, pushSubscriptionParameters,
            )
        }
        Text(videoHeroData.description, color = colors.titleText, style = typography.videoTileDescription)
        // The button appears only when both a link and a text are present. The link is copied to a
        // local so it stays non-null inside the click lambda.
        val link = videoHeroData.callToActionLink
        if (link != null && videoHeroData.callToActionText != null) {
            // A hero click sends no ItemClickData, unlike tile clicks, which send their id and
            // index.
            Button(onClick = { onVideoItemClick(link, null) }) { Text(videoHeroData.callToActionText) }
        }
    }
}

/**
 * Placeholder with the hero's 16:9 image box and a title bar 60% wide. The title bar has the same
 * 10 dp side padding used elsewhere.
 */
@Composable
fun VideoHeroSkeleton(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        VideoSkeletonBox(Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        VideoSkeletonBox(Modifier.padding(horizontal = 10.dp).fillMaxWidth(0.6f).height(20.dp))
    }
}

/** The playing video's title, date and description, with its show's link bars and its tags. */
@Composable
fun VideoMetaData(
    item: AmaliaVideoFeaturedMetaData,
    onClick: (AmaliaVideoNavLink) -> Unit,
    favouritesParameters: FavouritesParameters?,
    pushSubscriptionParameters: PushSubscriptionParameters?,
) {
    val colors = LocalVideoDestinationColors.current
    val typography = LocalVideoDestinationTypography.current
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(item.title, color = colors.titleText, style = typography.toolbar)
        // An empty date string means there is no date, so no empty Text line is added.
        if (item.publicationDate.isNotEmpty()) Text(item.publicationDate, color = colors.titleText, style = typography.videoTileDescription)
        Text(item.description, color = colors.titleText, style = typography.videoTileDescription)
        // Each link bar gets the same favourites and push parameters as the hero, so its star and
        // bell follow the same rules.
        item.linkBars.forEach { VideoLinkBarSection(it, onClick, favouritesParameters, pushSubscriptionParameters) }
        // The tag carousel is left out entirely when there are no tags.
        if (item.tags.isNotEmpty()) VideoTagCarousel(items = item.tags, onLinkClick = onClick)
    }
}
