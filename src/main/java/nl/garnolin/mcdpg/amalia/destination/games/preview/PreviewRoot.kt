/*
 * Wraps previews of the destination's screens in the games Theme, building the theme data through
 * themeModule's Koin graph fed with fixed platform resources.
 */
package nl.garnolin.mcdpg.amalia.destination.games.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaPlatformSpacing
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.di.themeModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.Theme
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.MCDPGGamesThemes
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeDataProvider
import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/** The games theme for previews, in the platform's own colour and icons. */
@Composable
fun PreviewRoot(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // No logo. Revert serves as the back and close icon, and edit serves as the feedback, share,
    // premium and push icon through the defaults.
    val themes = MCDPGGamesThemes(
        AmaliaModuleSettingsColor.Resource(android.R.color.holo_red_dark), null,
        android.R.drawable.ic_menu_revert, android.R.drawable.ic_menu_edit,
    )
    val context = LocalContext.current
    val settings = AmaliaDestinationGamesSettings(themes, null, null)
    // koinApplication makes a standalone container rather than the global one. Only the settings
    // are added to themeModule, which must be able to build ThemeDataProvider, or get throws.
    val koin = koinApplication { androidContext(context); modules(themeModule, module { single { settings } }) }.koin
    // The flag goes straight to the factory, so darkTheme picks the variant rather than the system
    // mode.
    val themeData = koin.get<ThemeDataProvider>().getThemeData(darkTheme)
    // Texts come from the Dutch locale.
    Theme(themeData, StringProvider(AmaliaSdkLocale.NL), AmaliaPlatformSpacing(), content)
}

/** Light and dark screens for previews. */
class ScreenConfigPreviewProvider : PreviewParameterProvider<ScreenConfigPreviewProvider.Config> {
    data class Config(val isDarkTheme: Boolean)

    override val values = sequenceOf(Config(false), Config(true))
}
