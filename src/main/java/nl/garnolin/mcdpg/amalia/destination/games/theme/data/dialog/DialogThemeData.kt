/*
 * Builds dialog theming: the page background plus title, body and action text styles from the
 * host's fonts.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.bodyStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

data class DialogThemeData(val colors: Colors, val textStyles: TextStyles) {
    data class Colors(val background: Color)
    data class TextStyles(val title: TextStyle, val body: TextStyle, val action: TextStyle)

    class Factory(private val colorFactory: ColorFactory, private val fontFamilyFactory: FontFamilyFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): DialogThemeData {
            // The title is the title font, bold, at 20sp, and the body is the body font at 15sp,
            // both in the page text colour. The action reuses the body style but is bold and in
            // primary, so actions show the host colour in both modes.
            val palette = colorFactory.palette(themes, isDark)
            return DialogThemeData(
                Colors(palette.background),
                TextStyles(
                    fontFamilyFactory.titleStyle(themes, palette.text),
                    fontFamilyFactory.bodyStyle(themes, palette.text),
                    fontFamilyFactory.bodyStyle(themes, palette.primary).copy(fontWeight = FontWeight.Bold),
                ),
            )
        }
    }
}
