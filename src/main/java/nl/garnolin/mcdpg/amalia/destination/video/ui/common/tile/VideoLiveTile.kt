/*
 * Builds a clickable tile for a live video event, with a cropped 16:9 image on top and the title
 * below. Overlays on the image depend on the tile's live event: a centered play icon when the
 * event is not upcoming, and a top-start live badge when it is live. An auth marker always sits at
 * the top end. Icons, colors and typography come from the video destination's composition locals,
 * so the tile must sit under a provider of those values.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.VideoAuthIcon
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.video.VideoLiveDateLabel
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.icons.LocalVideoDestinationIcons
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

/**
 * video tile specific for live-event, image on top and title below
 *
 * @param data the live tile data
 * @param onClick onClick callback for a click to the tile
 * @param modifier the modifier
 */
@Composable
public fun VideoLiveTile(
    data: AmaliaVideoLiveTileData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These are read once per composition from the nearest provider and used by the badge, the
    // title and the date label below.
    val icons = LocalVideoDestinationIcons.current
    val colors = LocalVideoDestinationColors.current
    val typography = LocalVideoDestinationTypography.current

    // The click handler covers the whole column, title included, and there are 8dp between the
    // image box and the title block.
    Column(
        modifier = modifier
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // live image with play icon
        Box(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth(),
        ) {
            // matchParentSize makes the image take the 16:9 box's size without changing it, and
            // Crop fills that box, cutting off any overflow.
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier.matchParentSize(),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )

            // With no live event this defaults to true, so the play icon is hidden. It shows only
            // when isUpcoming() returns false.
            val isUpcoming = data.liveEvent?.isUpcoming() ?: true
            // This check is independent of the live badge below, so one tile can show both the
            // play icon and the live badge.
            if (!isUpcoming) {
                Image(
                    painter = painterResource(R.drawable.mcdpg_video_destination_ic_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(size = 48.dp),
                )
            }

            // live icon and auth marker
            Box(Modifier.padding(5.dp).fillMaxSize()) {
                // auth marker icon
                VideoAuthIcon(
                    markerType = data.authMarkerType,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(20.dp),
                )

                // live icon
                val isLive = data.liveEvent?.isLive() == true
                // A null live event gives false here, so a tile without an event shows neither the
                // badge nor the play icon.
                if (isLive) {
                    Image(
                        painter = painterResource(icons.live),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .height(20.dp),
                    )
                }
            }
        }

        // title
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        ) {
            // The title and the date label below both use colors.titleText and differ only in text
            // style.
            Text(
                text = data.title,
                color = colors.titleText,
                style = typography.videoTileTitle,
            )

            // time / date
            data.liveEvent?.let {
                // This label is composed only when the tile has a live event, so its height is
                // otherwise absent from the tile.
                VideoLiveDateLabel(
                    liveEvent = it,
                    textColor = colors.titleText,
                    textStyle = typography.videoTileDescription,
                )
            }
        }
    }
}
