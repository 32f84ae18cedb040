/*
 * Builds the divider colour: the page text colour at 10% alpha, so white at 10% in dark mode.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider

import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.GamesPalette

/** The lines between list items. */
data class DividerThemeData(val color: Color) {
    class Factory {
        fun create(isDark: Boolean) = DividerThemeData(GamesPalette.textOf(isDark).copy(alpha = 0.1f))
    }
}
