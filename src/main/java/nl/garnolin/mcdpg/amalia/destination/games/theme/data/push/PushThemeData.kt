/*
 * Gives the push subscription toggle its icon for the subscribed and the unsubscribed state.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.push

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.palette

data class PushThemeData(val icons: Icons) {
    data class Icons(val subscribed: Icon, val unsubscribed: Icon)
    data class Icon(@DrawableRes val icon: Int, val color: Color)

    class Factory(private val colorFactory: ColorFactory) {
        fun create(themes: MCDPGGamesThemes, isDark: Boolean): PushThemeData {
            val palette = colorFactory.palette(themes, isDark)
            // Both states use the same drawable, themes.pushIcon, and differ only in tint: the
            // palette's primary colour when subscribed and its text colour when not.
            return PushThemeData(Icons(Icon(themes.pushIcon, palette.primary), Icon(themes.pushIcon, palette.text)))
        }
    }
}
