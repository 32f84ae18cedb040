package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import W0.p_2
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.ArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.provider.ArticleAudioEmbedThemeProvider
import w0.v0_2

internal object PreviewThemeProvider {
    /**
     * All values but isDarkTheme are fixed, so only isDarkTheme varies the inputs from call to
     * call.
     */
    fun create(isDarkTheme: Boolean = false): ArticleAudioEmbedTheme = ArticleAudioEmbedThemeProvider.create(
        isDarkTheme = isDarkTheme,
        background = v0_2.d(0xFFD10A10),
        onBackground = v0_2.d(0xFFFFFFFF),
        fontFamily = p_2.b.a(),
    )
}
