/*
 * Builds the coach mark's colours and text from the host's primary colour and its contrast colour.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

data class CoachMarkThemeData(val background: Color, val icon: Color, val text: TextStyle) {
    class Factory(private val fontFamilyFactory: FontFamilyFactory, private val colorFactory: ColorFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): CoachMarkThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // Primary fills the background while the icon and text take onPrimary. A light primary
            // (luminance above 0.5) therefore gets a black icon and text, and a dark one gets
            // white. The dark flag changes none of these three values.
            return CoachMarkThemeData(palette.primary, palette.onPrimary, fontFamilyFactory.bodyStyle(themes, palette.onPrimary))
        }
    }
}
