/*
 * Wraps preview content in the overlay Theme, using a theme built from default
 * MCDPGGameOverlayThemeData for the requested light or dark mode and a string provider that
 * returns nothing.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.Theme
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

@Composable
internal fun PreviewTheme(
    isDarkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The Context is needed only because the provider resolves toolbar colour resources through
    // it.
    Theme(
        theme = GameOverlayThemeProvider(LocalContext.current, MCDPGGameOverlayThemeData()).createTheme(isDarkTheme),
        stringProvider = object : StringProvider {
            // Every key resolves to an empty string, so previews show blank labels and need no
            // real string resources.
            override fun getString(key: StringKey): String = ""
        },
        content = content
    )
}
