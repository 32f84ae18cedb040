/*
 * Renders one horizontal video entry: a 16:9 thumbnail with an auth marker and a state label
 * overlaid, followed by the title. When the entry is playing, the thumbnail and title fade to a
 * lower alpha, and the overlay switches from duration with a play icon to an uppercase "current
 * video" label. A tap anywhere on the row passes the entry's link and its tracking data to the
 * caller. A preview entry point wraps the bar in the preview container with sample data.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.auth.VideoAuthIcon
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/**
 * The index is not used for layout; it is only forwarded in the click's tracking data as the
 * item's position.
 */
@Composable
public fun VideoBar(
    index: Int,
    data: AmaliaVideoBarData,
    onLinkClick: (link: AmaliaVideoNavLink, data: ItemClickData) -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    val isPlaying = data.isPlaying
    // One animated value drives both the thumbnail and the title, so they fade together between 1
    // and 0.3 whenever isPlaying flips rather than jumping.
    val alpha by animateFloatAsState(
        targetValue = if (isPlaying) 0.3f else 1f,
        label = "PlayingAlphaAnimation",
    )

    Row(
        modifier = modifier.fillMaxWidth().clickable {
            // The tracking payload is built at click time from the current data, so it reflects
            // the entry's id and metadata at the moment of the tap.
            onLinkClick(data.link, ItemClickData(data.id, index, data.teaserMetaData))
        },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Width 128dp at 16:9 gives a 72dp-tall box; the image uses matchParentSize, so the box's
        // own modifiers alone set the thumbnail size.
        Box(
            modifier = Modifier.width(128.dp).aspectRatio(16f / 9f),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.title,
                modifier = Modifier.matchParentSize().alpha(alpha),
                placeholder = previewPlaceholder(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image so it sits on top, inset 4dp from the bottom-end corner.
            VideoAuthIcon(
                data.authMarkerType,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
            )
            // Declared last so it draws above the image; with no align of its own it takes the
            // box's centered alignment.
            StateLabel(isPlaying = isPlaying, data = data)
        }
        // weight(1f) gives the title whatever width remains after the 128dp thumbnail and 10dp
        // spacing, wrapping to at most three lines before ellipsizing.
        Text(
            text = data.title,
            modifier = Modifier.alpha(alpha).weight(1f),
            color = colors.titleText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = typography.videoTileTitle,
        )
    }
}

@Composable
private fun StateLabel(isPlaying: Boolean, data: AmaliaVideoBarData) {
    val typography = LocalVideoDestinationTypography.current
    val colors = LocalVideoDestinationColors.current

    // The duration label is rounded on its trailing side; the "now playing" label is square
    val cornerPercent = if (isPlaying) 0 else 50

    // Padding comes before background, so the colored label is inset 4dp from the thumbnail edges
    // instead of touching them.
    Row(
        modifier = Modifier
            .padding(4.dp)
            .background(
                color = colors.durationLabelBackground,
                shape = RoundedCornerShape(0, cornerPercent, cornerPercent, 0),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!isPlaying) {
            Text(
                text = data.duration,
                modifier = Modifier.padding(vertical = 4.dp).padding(start = 6.dp, end = 4.dp),
                color = colors.durationLabelText,
                style = typography.videoDuration,
            )
            Image(
                painter = painterResource(R.drawable.mcdpg_video_destination_ic_play),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
        } else {
            // Kotlin's uppercase() uses the invariant locale, so the label's casing does not vary
            // with the device language.
            val text = provideString(StringKey.Media.Video.CurrentVideo).uppercase()
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                style = typography.nowPlaying,
            )
        }
    }
}

/**
 * Reuses the shared sample data with only isPlaying overridden, so both label states can be
 * previewed; the click callback does nothing.
 */
@Composable
fun PreviewHomeVideoBar(isPlaying: Boolean) {
    Preview {
        VideoBar(
            index = 0,
            data = previewVideoBarData.copy(isPlaying = isPlaying),
            onLinkClick = { _, _ -> },
        )
    }
}
