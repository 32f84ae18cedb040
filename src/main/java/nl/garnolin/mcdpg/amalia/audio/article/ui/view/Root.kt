/*
 * Sets up the article audio embed. It reads the system dark-mode flag, gets the StringProvider
 * from the Koin context, builds the theme for that mode and composes ArticleAudioEmbed inside
 * Theme.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewThemeProvider
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/** The embed in the SDK's theme (the brand red with white) and the SDK's texts. */
@Composable
internal fun Root(publicationId: String, imageUrl: String, shareUrl: String) {
    val isDarkTheme = isSystemInDarkTheme()
    // remember runs the Koin lookup once for this composition instead of on every recomposition.
    val stringProvider = remember { AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>() }
    Theme(theme = PreviewThemeProvider.create(isDarkTheme), stringProvider = stringProvider) {
        ArticleAudioEmbed(publicationId = publicationId, imageUrl = imageUrl, shareUrl = shareUrl)
    }
}
