/*
 * Supplies the miniplayer theme to Compose; without an explicit provider, the default is built
 * from Koin's theme factory and the default theme data.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

val LocalMiniplayerTheme: ProvidableCompositionLocal<MiniplayerTheme> = staticCompositionLocalOf {
    AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<MiniplayerTheme.Factory>()
        .create(MCDPGMiniplayerThemeData())
}
