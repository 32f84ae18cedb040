/*
 * Provides miniplayer themes for Compose previews. Each PreviewTheme turns raw theme data into a
 * MiniplayerTheme using the current context. PreviewRoot installs that theme as the local
 * miniplayer theme around the previewed content.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/** A miniplayer look to preview. */
class PreviewTheme(private val data: MCDPGMiniplayerThemeData) {
    fun createMiniplayerTheme(context: Context) = MiniplayerTheme.Factory(context).create(data)
}

class PreviewThemeProvider : PreviewParameterProvider<PreviewTheme> {
    /**
     * Two variants are previewed: the defaults, and the defaults with the background image shown.
     */
    override val values = sequenceOf(
        PreviewTheme(MCDPGMiniplayerThemeData()),
        PreviewTheme(MCDPGMiniplayerThemeData(values = MCDPGMiniplayerThemeData.Values(showBackgroundImage = true))),
    )
}

@Composable
fun PreviewRoot(theme: PreviewTheme, content: @Composable () -> Unit) {
    // The theme is built from the preview's own context.
    CompositionLocalProvider(LocalMiniplayerTheme provides theme.createMiniplayerTheme(LocalContext.current), content = content)
}
