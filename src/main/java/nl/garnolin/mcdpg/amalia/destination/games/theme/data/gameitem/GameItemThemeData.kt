/*
 * Builds a game item's colours and text styles for a theme set in light or dark mode. The factory
 * gets one palette from ColorFactory. It uses the palette's primary colour as the icon background
 * and passes its text colour to both the title and body styles, then sets their font sizes to 16
 * sp and 13 sp.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

data class GameItemThemeData(val colors: Colors, val textStyles: TextStyles) {
    data class Colors(val iconBackground: Color)
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): GameItemThemeData {
            // The palette is read once, so the icon background and both text styles come from the
            // same lookup for this theme set and mode.
            val palette = colorFactory.palette(themes, isDark)
            return GameItemThemeData(
                Colors(iconBackground = palette.primary),
                TextStyles(
                    fontFamilyFactory.titleStyle(themes, palette.text).copy(fontSize = 16.sp),
                    fontFamilyFactory.bodyStyle(themes, palette.text).copy(fontSize = 13.sp),
                ),
            )
        }
    }
}
