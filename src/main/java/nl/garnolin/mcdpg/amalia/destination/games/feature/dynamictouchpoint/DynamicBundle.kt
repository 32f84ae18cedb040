/*
 * Renders a full-width themed bundle block: an optional tinted logo, the bundle title and
 * subtitle, its game rows, a divider and an all-games button, stacked top to bottom. All colors,
 * text styles and the row and button themes come from the dynamicBundle entry of LocalThemeData,
 * so restyling happens through the theme rather than here. Game taps go to
 * DynamicBundleGameListItems, which wraps them into click events, while the button passes
 * onAllGamesClick through unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun DynamicBundle(
    dynamicBundle: DynamicTouchPoint.DynamicBundle,
    onGameClick: (DynamicBundleGameClickEvent) -> Unit,
    onAllGamesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read from a composition local, so the block recomposes with new styling whenever an
    // enclosing provider supplies different theme data.
    val theme = LocalThemeData.current.dynamicBundle

    // The caller's modifier comes before background, so any padding passed in lies outside the
    // background color rather than inside it.
    Column(
        modifier
            .background(theme.colors.background)
            .fillMaxWidth()
    ) {
        Spacer(Modifier.height(20.dp))
        // The logo and its 15 dp gap appear only when the theme supplies a drawable id; without
        // one the title follows the top 20 dp spacer directly.
        theme.logo?.also {
            // A null content description leaves the logo out of accessibility output, and the tint
            // repaints it in the theme's logo color.
            Image(
                painterResource(id = it),
                contentDescription = null,
                colorFilter = ColorFilter.tint(theme.colors.logo),
                modifier = Modifier
                    .heightIn(max = 25.dp)
                    .padding(horizontal = 20.dp),
            )
            Spacer(Modifier.height(15.dp))
        }
        Text(
            dynamicBundle.title,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = theme.textStyles.title
        )
        Spacer(Modifier.height(5.dp))
        Text(
            dynamicBundle.subtitle,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = theme.textStyles.subtitle
        )
        Spacer(Modifier.height(7.dp))
        // The 7 dp spacers on both sides give the list equal room from the subtitle above and the
        // divider below.
        DynamicBundleGameListItems(dynamicBundle, theme.gameItem, onGameClick)
        Spacer(Modifier.height(7.dp))
        Divider(
            Modifier.padding(horizontal = 20.dp),
            thickness = 0.5.dp,
            color = theme.colors.divider
        )
        // The extra 15 dp top padding separates the button from the divider, which has no spacer
        // of its own.
        TextCtaButton(
            provideString(StringKey.Destination.Game.DynamicTouchPoint.AllGamesCta),
            theme.buttonThemeData,
            onClick = onAllGamesClick,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 15.dp),
        )
        Spacer(Modifier.height(20.dp))
    }
}
