package nl.garnolin.mcdpg.amalia.destination.games.theme.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

/** The colours the parts' factories derive from the host's primary colour and the light or dark page. */
internal class GamesPalette(val primary: Color, isDark: Boolean) {
    val onPrimary = if (primary.luminance() > 0.5f) Color.Black else Color.White
    val background = backgroundOf(isDark)
    val text = textOf(isDark)

    companion object {
        fun backgroundOf(isDark: Boolean) = if (isDark) Color(0xFF18191A) else Color.White
        fun textOf(isDark: Boolean) = if (isDark) Color.White else Color(0xFF232426)
    }
}

internal fun ColorFactory.palette(themes: MCDPGGamesThemes, isDark: Boolean) = GamesPalette(create(themes.primaryColor), isDark)

/** The host's title font, bold, 20sp. */
internal fun FontFamilyFactory.titleStyle(themes: MCDPGGamesThemes, color: Color) =
    TextStyle(fontFamily = create(themes.titleFont), fontWeight = FontWeight.Bold, fontSize = 20.sp, color = color)

/** The host's body font, 15sp. */
internal fun FontFamilyFactory.bodyStyle(themes: MCDPGGamesThemes, color: Color) =
    TextStyle(fontFamily = create(themes.bodyFont), fontSize = 15.sp, color = color)
