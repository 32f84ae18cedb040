/*
 * Builds the chips' text style: the host's body font at 15sp, coloured with the page text colour.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip

import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.GamesPalette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle

/** The text of the chips over the home page's lanes (the bundles). */
data class CarouselChipsThemeData(val textStyle: TextStyle) {
    class Factory(private val fontFamilyFactory: FontFamilyFactory) {
        /**
         * Uses the static textOf instead of a full palette, so no ColorFactory is needed, and
         * themes feed only the font. Dark mode gives white text.
         */
        fun create(themes: MCDPGGamesThemes, isDark: Boolean) =
            CarouselChipsThemeData(fontFamilyFactory.bodyStyle(themes, GamesPalette.textOf(isDark)))
    }
}
