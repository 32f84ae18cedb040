/*
 * Builds a preview theme from fixed colors and the default font, delegating the rest to
 * ArticleAudioEmbedThemeProvider.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider.ArticleAudioEmbedThemeProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

internal object PreviewThemeProvider {
    /**
     * Only the dark flag varies between calls; background, onBackground and font are always the
     * same values.
     */
    fun create(isDarkTheme: Boolean = false): ArticleAudioEmbedTheme = ArticleAudioEmbedThemeProvider.create(
        isDarkTheme = isDarkTheme,
        background = Color(0xFFD10A10),
        onBackground = Color(0xFFFFFFFF),
        fontFamily = FontFamily.Default,
    )
}
