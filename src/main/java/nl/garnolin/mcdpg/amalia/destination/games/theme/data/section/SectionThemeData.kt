/*
 * Builds a section header's title and subtitle styles from the theme set's title and body fonts.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.section

import androidx.compose.ui.text.TextStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

data class SectionThemeData(val textStyles: TextStyles) {
    data class TextStyles(val title: TextStyle, val subtitle: TextStyle)

    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): SectionThemeData {
            // Only the palette's text colour is needed. It is read once and passed to both styles,
            // so the title and subtitle share one colour for the mode. Unlike the game item
            // styles, the font sizes are left as titleStyle and bodyStyle return them.
            val text = colorFactory.palette(themes, isDark).text
            return SectionThemeData(TextStyles(fontFamilyFactory.titleStyle(themes, text), fontFamilyFactory.bodyStyle(themes, text)))
        }
    }
}
