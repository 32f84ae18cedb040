/*
 * Holds the colors and text styles the article audio embed draws with, split into a palette and a
 * small/large typography pair.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Immutable
data class ArticleAudioEmbedTheme(
    val colors: Colors,
    val typography: Typography,
) {

    @Immutable
    data class Colors(
        val background: Color,
        val onBackground: Color,
        val buttonBackground: Color,
        val buttonForeground: Color,
        val divider: Color,
        val progress: Color,
    )

    @Immutable
    data class Typography(
        val small: TextStyle,
        val large: TextStyle,
    )
}
