/*
 * Builds the theme for the bundle touch point from one palette, the host's logo and its fonts,
 * nesting its own game-item theme and button theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dynamictouchpoint

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

/** The games' touch point bundle shown outside the destination. */
data class DynamicBundleThemeData(
    val colors: Colors,
    @DrawableRes val logo: Int?,
    val textStyles: TextStyles,
    val gameItem: GameItemThemeData,
    val buttonThemeData: ButtonThemeData,
) {
    data class Colors(val background: Color, val logo: Color, val divider: Color)
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    class Factory(private val fontFamilyFactory: FontFamilyFactory, private val colorFactory: ColorFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): DynamicBundleThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // Title and body are built once and reused, at reduced sizes, in the nested game item.
            val title = fontFamilyFactory.titleStyle(themes, palette.text)
            val body = fontFamilyFactory.bodyStyle(themes, palette.text)
            // The logo is null when the host sets none. The logo colour is primary, and the
            // divider is the text colour at 10% alpha. The nested game item shrinks the 20sp title
            // to 16sp and the 15sp body to 13sp, with primary as its colour. The button is filled
            // with primary, with an onPrimary label and bold body text.
            return DynamicBundleThemeData(
                Colors(background = palette.background, logo = palette.primary, divider = palette.text.copy(alpha = 0.1f)),
                themes.logo,
                TextStyles(title, body),
                GameItemThemeData(GameItemThemeData.Colors(palette.primary), GameItemThemeData.TextStyles(title.copy(fontSize = 16.sp), body.copy(fontSize = 13.sp))),
                ButtonThemeData(ButtonThemeData.Colors(palette.primary, palette.onPrimary, palette.primary), body.copy(fontWeight = FontWeight.Bold)),
            )
        }
    }
}
