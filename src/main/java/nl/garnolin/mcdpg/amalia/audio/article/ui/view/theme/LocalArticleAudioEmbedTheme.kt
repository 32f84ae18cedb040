/*
 * Exposes the embed theme through composition, falling back to the light preview theme when
 * nothing is provided.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewThemeProvider

/**
 * Being static, a new value recomposes the whole subtree beneath the provider.
 */
internal val LocalArticleAudioEmbedTheme = staticCompositionLocalOf { PreviewThemeProvider.create() }
