/*
 * Puts together the spotlight's image background, title and subtitle styles, and image size. The
 * colours and both text styles come from one ColorFactory palette for the theme set and mode. The
 * image size comes from the screen size alone and does not change with the theme or isDark.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

/** The large first publication of a game's variant. */
data class SpotlightThemeData(val colors: Colors, val textStyles: TextStyles, val dimensions: Dimensions) {
    /**
     * The image background is the palette's primary colour, the same source the game item uses for
     * its icon background.
     */
    data class Colors(val imageBackground: Color)
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)
    data class Dimensions(val imageSize: Dp)

    class Factory(
        private val colorFactory: ColorFactory,
        private val fontFamilyFactory: FontFamilyFactory,
        private val screenSizeDimensionProvider: ScreenSizeDimensionProvider,
    ) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): SpotlightThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // ScreenSizeDimensionProvider.select chooses between 120 dp and 180 dp and is asked
            // again on each create. Its arguments follow the same order as in the page providers,
            // such as 0.9f then 0.7f for lanes.
            return SpotlightThemeData(
                Colors(palette.primary),
                TextStyles(fontFamilyFactory.titleStyle(themes, palette.text), fontFamilyFactory.bodyStyle(themes, palette.text)),
                Dimensions(screenSizeDimensionProvider.select(120.dp, 180.dp)),
            )
        }
    }
}
