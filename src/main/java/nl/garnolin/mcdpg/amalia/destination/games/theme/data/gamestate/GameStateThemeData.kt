/*
 * Styles the mark of a game's player state: the theme's body text style, coloured with
 * GamesPalette's text colour for the mode and made bold.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.GamesPalette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle

/** The mark of a publication's player state (completed). */
data class GameStateThemeData(val textStyle: TextStyle) {
    class Factory(private val fontFamilyFactory: FontFamilyFactory) {
        /**
         * The colour depends on isDark alone, through GamesPalette.textOf, and not on
         * ColorFactory's palette for themes.
         */
        fun create(themes: MCDPGGamesThemes, isDark: Boolean) =
            GameStateThemeData(fontFamilyFactory.bodyStyle(themes, GamesPalette.textOf(isDark)).copy(fontWeight = FontWeight.Bold))
    }
}
