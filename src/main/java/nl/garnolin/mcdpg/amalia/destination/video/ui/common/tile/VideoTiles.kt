/*
 * Renders the destination's video and show tiles and their loading placeholders. Both public video
 * tiles unpack their data into one private tile and differ only in image aspect ratio, so a layout
 * change there affects both. A video tile click reports its link with an ItemClickData built from
 * the tile's id, the index given by the caller and its teaser metadata, which the caller uses for
 * tracking. Posters take a plain click callback with no index. The skeletons copy the poster and
 * square image shapes.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.VideoAuthIcon
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton.VideoSkeletonBox
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/** A video tile: the image in [ratio] with its duration (or "now playing") and auth marker, the title below. */
@Composable
private fun VideoImageTile(
    index: Int,
    id: String,
    title: String,
    duration: String,
    imageUrl: String,
    isPlaying: Boolean,
    authMarkerType: AmaliaVideoAuthType,
    link: AmaliaVideoNavLink,
    teaserMetaData: AmaliaVideoTeaserMetaData,
    ratio: Float,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalVideoDestinationColors.current
    val typography = LocalVideoDestinationTypography.current
    // The whole column, image and title, is one click target. The tile cannot know its own
    // position, so the caller must supply the index.
    Column(modifier.fillMaxWidth().clickable { onLinkClick(link, ItemClickData(id, index, teaserMetaData)) }) {
        // The aspect ratio sets the image height from the width: at 16/9, a 320dp wide tile is
        // 180dp tall. The clip rounds the image and cuts off any overlay at the corners.
        Box(Modifier.fillMaxWidth().aspectRatio(ratio).clip(RoundedCornerShape(4.dp))) {
            // The image has no content description; the title below carries the text. Crop fills
            // the frame and trims what spills over, and the video now playing is drawn at 30%
            // opacity.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize().alpha(if (isPlaying) 0.3f else 1f),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            // The auth marker is 20dp high and inset 4dp in the top-right corner. VideoAuthIcon
            // decides what each auth type draws.
            VideoAuthIcon(authMarkerType, Modifier.align(Alignment.TopEnd).padding(4.dp).height(20.dp))
            // Shows the duration, or, while the video plays, the localized current-video string in
            // upper case with its own style. The padding outside the background insets the label
            // 4dp, and the inner padding sets its side margins.
            Text(
                text = if (isPlaying) provideString(StringKey.Media.Video.CurrentVideo).uppercase() else duration,
                modifier = Modifier.align(Alignment.BottomStart).padding(4.dp)
                    .background(colors.durationLabelBackground, RoundedCornerShape(2.dp)).padding(horizontal = 4.dp),
                color = colors.durationLabelText,
                style = if (isPlaying) typography.nowPlaying else typography.videoDuration,
            )
        }
        // A long title stops at two lines with an ellipsis, so it cannot make the tile taller than
        // that.
        Text(title, Modifier.padding(top = 4.dp), color = colors.titleText, maxLines = 2, overflow = TextOverflow.Ellipsis, style = typography.videoTileTitle)
    }
}

/** A 16:9 video tile. */
@Composable
fun VideoResponsiveTile(
    index: Int,
    data: AmaliaVideoResponsiveData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) = with(data) {
    // with(data) lets the fields pass by name in the shared tile's parameter order. 16f / 9f is
    // about 1.78, so the image height is the width divided by that.
    VideoImageTile(index, id, title, duration, imageUrl, isPlaying, authMarkerType, link, teaserMetaData, 16f / 9f, onLinkClick, modifier)
}

/** A square video tile. */
@Composable
fun VideoSquare(
    index: Int,
    data: AmaliaVideoSquareData,
    onLinkClick: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) = with(data) {
    // Same as the responsive tile but with ratio 1, so the image is as tall as it is wide.
    VideoImageTile(index, id, title, duration, imageUrl, isPlaying, authMarkerType, link, teaserMetaData, 1f, onLinkClick, modifier)
}

/** A show's poster: its 2:3 image with its name. */
@Composable
fun VideoPoster(data: AmaliaVideoPosterData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Unlike the video tiles, a poster click carries no link or tracking data; the caller's
    // onClick decides both.
    Column(modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // Ratio 2f / 3f makes the image 1.5 times as tall as it is wide, so a 120dp wide poster is
        // 180dp tall.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(4.dp)),
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
        )
        // A null title draws no text, so the poster is just the image.
        data.title?.let {
            Text(it, Modifier.padding(top = 4.dp), color = LocalVideoDestinationColors.current.titleText, maxLines = 2,
                overflow = TextOverflow.Ellipsis, style = LocalVideoDestinationTypography.current.videoTileTitle)
        }
    }
}

/**
 * Has the poster image's 2:3 shape but keeps no space for the title line.
 */
@Composable
fun VideoPosterSkeleton(modifier: Modifier = Modifier) = VideoSkeletonBox(modifier.fillMaxWidth().aspectRatio(2f / 3f))

/**
 * Square like VideoSquare's image; like the poster skeleton, it keeps no space for the title.
 */
@Composable
fun VideoSquareSkeleton(modifier: Modifier = Modifier) = VideoSkeletonBox(modifier.fillMaxWidth().aspectRatio(1f))
