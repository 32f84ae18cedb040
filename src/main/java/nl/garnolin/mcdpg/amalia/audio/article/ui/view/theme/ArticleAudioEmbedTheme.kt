package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import R0.M_2
import androidx.compose.runtime.Immutable
import w0.t0_2

@Immutable
data class ArticleAudioEmbedTheme(
    val colors: Colors,
    val typography: Typography,
) {

    @Immutable
    data class Colors(
        val background: t0_2,
        val onBackground: t0_2,
        val buttonBackground: t0_2,
        val buttonForeground: t0_2,
        val divider: t0_2,
        val progress: t0_2,
    )

    @Immutable
    data class Typography(
        val small: M_2,
        val large: M_2,
    )
}
