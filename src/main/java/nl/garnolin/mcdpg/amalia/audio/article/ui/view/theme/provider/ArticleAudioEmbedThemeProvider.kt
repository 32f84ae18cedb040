/*
 * Derives every embed colour from the two given colours and sets two text sizes in the given font.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme

/** Builds the embed's theme from the brand's two colours and font. */
internal object ArticleAudioEmbedThemeProvider {
    fun create(isDarkTheme: Boolean, background: Color, onBackground: Color, fontFamily: FontFamily): ArticleAudioEmbedTheme {
        // In dark mode the divider is black at 30% alpha; otherwise it is onBackground at 30%
        // alpha.
        val divider = if (isDarkTheme) Color.Black.copy(alpha = 0.3f) else onBackground.copy(alpha = 0.3f)
        // Buttons reuse the background and foreground colours, and progress uses onBackground;
        // small text is 12sp regular and large text is 15sp bold.
        return ArticleAudioEmbedTheme(
            colors = ArticleAudioEmbedTheme.Colors(
                background = background,
                onBackground = onBackground,
                buttonBackground = background,
                buttonForeground = onBackground,
                divider = divider,
                progress = onBackground,
            ),
            typography = ArticleAudioEmbedTheme.Typography(
                small = TextStyle(fontFamily = fontFamily, fontSize = 12.sp),
                large = TextStyle(fontFamily = fontFamily, fontSize = 15.sp, fontWeight = FontWeight.Bold),
            ),
        )
    }
}
