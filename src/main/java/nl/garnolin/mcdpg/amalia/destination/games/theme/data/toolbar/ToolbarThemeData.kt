/*
 * Builds the toolbar's colours, icon resources and title style. The background is the palette's
 * primary colour. Icons, logo and title are all drawn in onPrimary over that background. The title
 * is the theme's title style with its size set to 17 sp.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.titleStyle

data class ToolbarThemeData(val colors: Colors, val icons: Icons, val textStyles: TextStyles) {
    data class Colors(val background: Color, val icon: Color, val logo: Color)
    /**
     * The logo is nullable and taken as is from themes.logo, while the navigation and feedback ids
     * are plain Ints.
     */
    data class Icons(@DrawableRes val navigation: Int, @DrawableRes val feedback: Int, @DrawableRes val logo: Int?)
    data class TextStyles(val title: TextStyle)

    class Factory(private val fontFamilyFactory: FontFamilyFactory, private val colorFactory: ColorFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): ToolbarThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // The icon resource ids come from the theme set alone and do not change with isDark.
            return ToolbarThemeData(
                Colors(background = palette.primary, icon = palette.onPrimary, logo = palette.onPrimary),
                Icons(themes.backIcon, themes.feedbackIcon, themes.logo),
                TextStyles(fontFamilyFactory.titleStyle(themes, palette.onPrimary).copy(fontSize = 17.sp)),
            )
        }
    }
}
