package nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme

import e0.e
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewThemeProvider

/**
 * The lambda always builds the light preview theme, since isDarkTheme defaults to false.
 */
internal val LocalArticleAudioEmbedTheme = e { PreviewThemeProvider.create() }
