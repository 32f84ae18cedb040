/*
 * Draws a fixed-width podcast tile: a square cover image, a title and subtitle in a fixed-height
 * text box, then a divider, and reports taps to the caller. The caller's modifier is extended with
 * width and click handling, so the whole column is one touch target. A tap sends the show's link
 * together with click data built from the show id, the list index and teaser metadata. Colors and
 * typography are read from composition locals supplied by the surrounding theme.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.tile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

@Composable
fun PodcastShow(
    index: Int,
    data: AmaliaPodcastShowData,
    onLinkClicked: (AmaliaVideoNavLink, ItemClickData) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoDestinationColors.current
    val typography = LocalVideoDestinationTypography.current
    // The image fills this width at aspect ratio 1, so the cover is drawn at 126 by 126 dp.
    val tileWidth = 126.dp
    // Used for the gaps in both columns, for the spacer above the divider and in the reserved text
    // height.
    val spaceBetween = 5.dp
    // Reserves room for three title lines, one subtitle line and the spacing between them
    val textBoxHeight = with(LocalDensity.current) {
        (typography.podcastShowTitle.lineHeight.takeOrElse { typography.podcastShowTitle.fontSize }.toDp() * 3) +
            typography.podcastShowSubtitle.lineHeight.takeOrElse { typography.podcastShowSubtitle.fontSize }.toDp() +
            spaceBetween
    }
    // The caller's modifier comes first, so its modifiers apply before the width. Clickable comes
    // after the width, so the click area covers the whole tile, divider included.
    val itemModifier = modifier
        .width(tileWidth)
        .clickable {
            // The index is passed through unchanged as the position the caller gave this tile.
            onLinkClicked(
                data.link,
                ItemClickData(data.id, index, data.teaserMetaData),
            )
        }

    Column(
        modifier = itemModifier,
        verticalArrangement = Arrangement.spacedBy(spaceBetween),
    ) {
        // Crop fills the square without stretching the image. The title doubles as the
        // accessibility description.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(4.dp)),
            model = data.imageUrl,
            contentDescription = data.title,
            placeholder = previewPlaceholder(),
            contentScale = ContentScale.Crop,
        )

        // The fixed height keeps every tile the same size whether the title takes one line or
        // three. It is three title line heights plus one subtitle line height plus the spacing,
        // falling back to font size where a style sets no line height.
        Column(
            modifier = Modifier
                .height(textBoxHeight)
                .padding(horizontal = 10.dp),
            verticalArrangement = Arrangement.spacedBy(spaceBetween),
        ) {
            // Titles longer than three lines end in an ellipsis, which matches the reserved
            // height. For example, a 20sp title line height and a 16sp subtitle line height at
            // font scale 1 reserve 60 + 16 + 5 = 81 dp.
            Text(
                text = data.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typography.podcastShowTitle,
            )
            // Setting minLines and maxLines to 1 makes even an empty subtitle take exactly one
            // line.
            Text(
                text = data.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                minLines = 1,
                style = typography.podcastShowSubtitle,
            )
        }

        // The parent's spacing is added on both sides of this spacer, so the divider sits 15 dp
        // below the text box.
        Spacer(modifier = Modifier.height(spaceBetween))

        Divider(
            thickness = 1.dp,
            color = colors.divider,
        )
    }
}
