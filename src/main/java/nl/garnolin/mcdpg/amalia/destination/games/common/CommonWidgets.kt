/*
 * Shared list pieces for the games destination: a game row, a divider, and a skeleton modifier
 * that the row applies to its image and texts while it stands in as a placeholder. The row
 * receives its theme as a parameter. The divider and the skeleton read theme data from the
 * composition local.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

/** A game's row: its image, title and subtitle; tapping it opens the game. */
@Composable
internal fun CommonGameListItem(
    item: GameListItem,
    theme: GameItemThemeData,
    onClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
    verticalPadding: Dp = 12.dp,
) {
    // The click is disabled while the skeleton shows, so a placeholder row cannot be tapped.
    // Padding comes after clickable in the chain, so the touch area and ripple include the
    // padding.
    Row(
        modifier = modifier
            .clickable(enabled = !showAsSkeleton, onClick = onClick)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null image url gives AsyncImage a null model and leaves the themed icon background
        // visible in the 56 dp square. clip comes before background, so the background is rounded
        // as well.
        AsyncImage(
            model = item.image?.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(56.dp).clip(RoundedCornerShape(8.dp)).background(theme.colors.iconBackground).skeleton(showAsSkeleton),
        )
        Spacer(Modifier.width(12.dp))
        Column {
            Text(item.title, style = theme.textStyles.title, modifier = Modifier.skeleton(showAsSkeleton))
            // A null subtitle leaves out the second text entirely, so such a row shows only its
            // title.
            item.subtitle?.let { Text(it, style = theme.textStyles.subtitle, modifier = Modifier.skeleton(showAsSkeleton)) }
        }
    }
}

/** The line between list items. */
@Composable
internal fun ListItemDivider(modifier: Modifier = Modifier) {
    // The 20 dp horizontal padding insets the line from both edges of the list.
    HorizontalDivider(modifier.padding(horizontal = 20.dp), color = LocalThemeData.current.divider.color)
}

/** While [isVisible], covers the content with the theme's skeleton colour (a placeholder while loading). */
internal fun Modifier.skeleton(isVisible: Boolean): Modifier = if (!isVisible) this else composed {
    // composed is needed to read the composition local inside a modifier. The invisible case
    // returns the receiver unchanged and never reaches this block.
    val color = LocalThemeData.current.skeleton.color
    // drawWithContent without a call to drawContent draws only the rectangle, so the real content
    // is hidden rather than tinted.
    drawWithContent { drawRect(color) }
}
