/*
 * Draws the publications of a game variant on the details page. The spotlight shows a large image,
 * the title, an optional subtitle and a play button; each row shows a title, an optional subtitle
 * and a check mark once completed. Both take their sizes, colors and text styles from
 * LocalThemeData. Both also take showAsSkeleton, which goes to the skeleton modifier on the image
 * and the titles.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

/** The button's look and text for a player state. */
internal data class PlayButtonData(val theme: ButtonThemeData, val stringKey: StringKey)

/** The first publication of a variant, large, with its play button. */
@Composable
internal fun GamePublicationSpotlight(publication: GamePublicationItem, hasPublicationList: Boolean, onClick: () -> Unit, showAsSkeleton: Boolean = false) {
    val theme = LocalThemeData.current
    /**
     * With a publication list below, the column takes 0.9 of the available width, otherwise all of
     * it; a 400 dp wide parent gives 360 dp, before the 20 dp padding on each side.
     */
    Column(
        Modifier.fillMaxWidth(if (hasPublicationList) 0.9f else 1f).padding(horizontal = 20.dp).testTag("GamePublicationSpotlight"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null image url the rounded square still shows the theme's background color,
        // because clip and background sit on the modifier rather than on the image.
        AsyncImage(
            model = publication.image?.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(theme.spotlight.dimensions.imageSize).clip(RoundedCornerShape(12.dp)).background(theme.spotlight.colors.imageBackground)
                .skeleton(showAsSkeleton),
        )
        Spacer(Modifier.size(12.dp))
        Text(publication.title, style = theme.spotlight.textStyles.title, textAlign = TextAlign.Center, modifier = Modifier.skeleton(showAsSkeleton))
        // The subtitle line is left out entirely when the publication has none, so the spacer
        // below then follows the title directly.
        publication.subtitle?.let { Text(it, style = theme.spotlight.textStyles.subtitle, textAlign = TextAlign.Center) }
        Spacer(Modifier.size(16.dp))
        // The button gets the player state, the primary and the secondary call-to-action themes
        // and the tap handler, and fills the column's width.
        PlayButton(publication.playerState, theme.cta.primary, theme.cta.secondary, onClick, Modifier.fillMaxWidth())
    }
}

/** A further publication of a variant: a row that plays it when tapped. */
@Composable
internal fun GamePublicationListItem(publication: GamePublicationItem, onClick: () -> Unit, showAsSkeleton: Boolean = false) {
    val theme = LocalThemeData.current
    // Taps are disabled while the row shows as a skeleton; the clickable comes before the padding,
    // so the padded area is part of the touch target.
    Row(
        Modifier.fillMaxWidth().clickable(enabled = !showAsSkeleton, onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp)
            .testTag("GamePublicationListItem"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes all width left after the spacer and the trailing mark, because weighted children
        // are measured after the unweighted ones.
        Column(Modifier.weight(1f)) {
            Text(publication.title, style = theme.gameItem.textStyles.title, modifier = Modifier.skeleton(showAsSkeleton))
            publication.subtitle?.let { Text(it, style = theme.gameItem.textStyles.subtitle) }
        }
        Spacer(Modifier.width(12.dp))
        // Only the Completed stateful state gets a check mark in the primary color; every other
        // state, stateless included, gets an empty transparent text in its place.
        if (publication.playerState is GamePublicationItem.PlayerState.Stateful.Completed) {
            Text("✓", color = theme.material.colors.primary, style = theme.gameState.textStyle)
        } else {
            Text("", color = Color.Transparent)
        }
    }
}
