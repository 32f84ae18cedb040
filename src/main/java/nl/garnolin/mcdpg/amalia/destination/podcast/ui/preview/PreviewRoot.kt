/*
 * Wraps Compose previews in the destination's theme and Dutch strings, so previewed composables
 * find the composition locals they read. The theme uses the given type, or the system's dark
 * setting when none is given. It has no custom fonts, and the same fixed color is used for both
 * primary and secondary.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.assets.strings.StringProviderFactory
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.getSystemThemeType
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

/** The destination's theme and texts around a preview. */
@Composable
fun PreviewRoot(themeType: MCDPGPodcastDestinationThemeType? = null, content: @Composable () -> Unit) {
    // Without this provider, LocalPodcastDestinationTheme would fall back to its default light
    // theme with black as the primary color.
    CompositionLocalProvider(
        LocalPodcastDestinationTheme provides
            ThemeProvider.createThemeData(themeType ?: getSystemThemeType(), null, null, Color(0xFFD10A10), Color(0xFFD10A10)),
        LocalStringProvider provides StringProviderFactory().createFromLocale(AmaliaSdkLocale.NL),
        content = content,
    )
}
