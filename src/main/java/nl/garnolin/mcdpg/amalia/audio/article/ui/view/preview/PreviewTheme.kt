/*
 * Gives a preview both a theme and locale-specific strings by handing them to Theme around the
 * content.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.Theme
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

@Composable
internal fun PreviewTheme(isDarkTheme: Boolean, locale: AmaliaSdkLocale, content: @Composable () -> Unit) {
    // The factory is remembered once; the provider below is rebuilt only when the locale changes,
    // so recompositions with the same locale reuse it.
    val stringProviderFactory = remember { StringProviderFactory() }
    val stringProvider = remember(locale) { stringProviderFactory.createFromLocale(locale) }
    Theme(
        theme = PreviewThemeProvider.create(isDarkTheme),
        stringProvider = stringProvider,
        content = { content() },
    )
}
