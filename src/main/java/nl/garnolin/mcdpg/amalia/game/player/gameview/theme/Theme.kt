/*
 * Supplies the game container's look. It offers light and dark colour sets and a typography
 * derived from them. Theme provides the colours and a string source through composition locals and
 * applies the typography through MaterialTheme.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

data class GameContainerColors(
    val adContainerBackground: Color,
    val adContainerText: Color,
    val idleContainerBackground: Color,
    val loadingIndicator: Color,
    val text: Color,
)

/**
 * Content outside a Theme falls back to the light colours.
 */
val LocalGameContainerColors = staticCompositionLocalOf {
    GameContainerColorsProvider.create(isDarkTheme = false)
}

object GameContainerColorsProvider {
    /**
     * Dark and light swap the background and text tones; in both, the text and the loading
     * indicator share one colour.
     */
    fun create(isDarkTheme: Boolean) = if (isDarkTheme) {
        GameContainerColors(AmaliaColors.BlackPearl, AmaliaColors.White, AmaliaColors.BlackRussian, AmaliaColors.White, AmaliaColors.White)
    } else {
        GameContainerColors(AmaliaColors.WildSand, AmaliaColors.BlackRussian, AmaliaColors.White, AmaliaColors.BlackRussian, AmaliaColors.BlackRussian)
    }
}

object GameContainerTypographyProvider {
    /**
     * Only titleMedium and bodyMedium are set, both in the container's text colour; all other
     * styles keep the Material defaults.
     */
    fun create(colors: GameContainerColors) = Typography(
        titleMedium = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp, color = colors.text),
        bodyMedium = TextStyle(fontSize = 15.sp, color = colors.text),
    )
}

/** The game container's colours, type and texts. */
@Composable
fun Theme(colors: GameContainerColors, typographyProvider: Typography, stringProvider: StringProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalGameContainerColors provides colors, LocalStringProvider provides stringProvider) {
        // Only typography is replaced here; the colour scheme stays that of the enclosing
        // MaterialTheme.
        MaterialTheme(typography = typographyProvider, content = content)
    }
}
