/*
 * Supplies the player theme to Compose previews, built from fixed platform resources instead of
 * host settings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

class BooleanPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    /**
     * Yields false and then true, so a preview that uses it renders once for each value.
     */
    override val values = sequenceOf(false, true)
}

/** The player's theme for previews, in the platform's own colour and icon. */
@Composable
internal fun PreviewTheme(isDarkTheme: Boolean, content: @Composable () -> Unit) {
    // The arguments are positional: no logo, the close drawable as back icon and the share
    // drawable as feedback icon. Through the defaults, close then uses the back icon, and share,
    // premium and push use the feedback one.
    val themes = MCDPGGamesThemes(
        AmaliaModuleSettingsColor.Resource(android.R.color.holo_red_dark), null,
        android.R.drawable.ic_menu_close_clear_cancel, android.R.drawable.ic_menu_share,
    )
    val theme = GameDestinationPlayerThemeProvider(LocalContext.current, themes, FontFamilyFactory()).create(isDarkTheme)
    CompositionLocalProvider(LocalGameDestinationPlayerTheme provides theme, content = content)
}
