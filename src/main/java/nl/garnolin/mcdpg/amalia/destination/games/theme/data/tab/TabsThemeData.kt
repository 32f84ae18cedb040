/*
 * Styles tabs in two states that share one body text style. The selected tab is bold, with the
 * palette's primary colour as its underline. The unselected tab keeps the normal weight, shows its
 * text at 60% alpha and has a transparent underline.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

data class TabsThemeData(val selected: Tab, val unselected: Tab) {
    data class Tab(val colors: Colors, val textStyle: TextStyle)
    /**
     * The underline colour is present in both states; the unselected state sets it to
     * Color.Transparent, so both tabs carry the same fields.
     */
    data class Colors(val text: Color, val underline: Color)

    class Factory(private val fontFamilyFactory: FontFamilyFactory, private val colorFactory: ColorFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): TabsThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // The body style is built once and copied for the selected tab, so both tabs keep the
            // same font and colour source and differ only in weight and alpha.
            val body = fontFamilyFactory.bodyStyle(themes, palette.text)
            return TabsThemeData(
                Tab(Colors(palette.text, palette.primary), body.copy(fontWeight = FontWeight.Bold)),
                Tab(Colors(palette.text.copy(alpha = 0.6f), Color.Transparent), body),
            )
        }
    }
}
