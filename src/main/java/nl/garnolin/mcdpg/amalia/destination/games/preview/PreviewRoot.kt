package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/** The games theme for previews, in the platform's own colour and icons. */
@Composable
fun PreviewRoot(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    val themes = MCDPGGamesThemes(
        AmaliaModuleSettingsColor.Resource(android.R.color.holo_red_dark), null,
        android.R.drawable.ic_menu_revert, android.R.drawable.ic_menu_edit,
    )
    val themeData = ThemeData.Factory(ColorFactory(LocalContext.current), FontFamilyFactory()).create(themes, darkTheme)
    Theme(themeData, StringProvider(AmaliaSdkLocale.NL), AmaliaPlatformSpacing(), content)
}

/** Light and dark screens for previews. */
class ScreenConfigPreviewProvider : PreviewParameterProvider<ScreenConfigPreviewProvider.Config> {
    data class Config(val isDarkTheme: Boolean)

    override val values = sequenceOf(Config(false), Config(true))
}
