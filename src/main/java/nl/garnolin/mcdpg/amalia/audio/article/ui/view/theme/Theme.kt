/*
 * Puts the embed theme and the string provider into composition locals, so anything in content
 * reads them through LocalArticleAudioEmbedTheme.current and LocalStringProvider.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider

@Composable
internal fun Theme(theme: ArticleAudioEmbedTheme, stringProvider: StringProvider, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalArticleAudioEmbedTheme provides theme,
        LocalStringProvider provides stringProvider,
        content = content,
    )
}
