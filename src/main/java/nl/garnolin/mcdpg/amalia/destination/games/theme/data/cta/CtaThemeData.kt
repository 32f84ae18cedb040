/*
 * Builds the two CTA button themes from one palette and one bold label style.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta

import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

/** The call-to-action buttons: the primary (play) and the secondary (continue). */
data class CtaThemeData(val primary: ButtonThemeData, val secondary: ButtonThemeData) {
    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): CtaThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // The bold body font at 15sp in the page text colour, shared by both buttons; the
            // primary button's own label colour, onPrimary, lives in its Colors.
            val label = fontFamilyFactory.bodyStyle(themes, palette.text).copy(fontWeight = FontWeight.Bold)
            // Primary: filled with primary, with an onPrimary label and a primary border.
            // Secondary: the page background, with a label in the page text colour and a primary
            // border, so only the border carries the host colour.
            return CtaThemeData(
                ButtonThemeData(ButtonThemeData.Colors(background = palette.primary, label = palette.onPrimary, border = palette.primary), label),
                ButtonThemeData(ButtonThemeData.Colors(background = palette.background, label = palette.text, border = palette.primary), label),
            )
        }
    }
}
