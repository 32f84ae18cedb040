/*
 * Maps the theme set's palette for light or dark mode onto the three colours a Material theme
 * needs.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

data class MaterialThemeData(val colors: Colors) {
    data class Colors(val primary: Color, val background: Color, val text: Color)

    class Factory(private val colorFactory: ColorFactory) {
        /**
         * Primary, background and text are copied from a single palette lookup, in that order.
         */
        fun create(themes: MCDPGGamesThemes, isDark: Boolean) =
            colorFactory.palette(themes, isDark).let { MaterialThemeData(Colors(it.primary, it.background, it.text)) }
    }
}
