/*
 * Wraps the game container in a theme and passes the config and both event callbacks unchanged to
 * GameContainer. Colours depend on whether the system is in dark theme, typography is built from
 * those colours, and strings come from the Koin container.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent

@[Composable PublishedApi]
internal fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: ((event: AmaliaGamePlayerTrackingEvent) -> Unit),
    onGameEvent: ((event: AmaliaGameEvent) -> Unit),
) {
    // isSystemInDarkTheme is read during composition, so switching the system theme recomposes
    // this function and creates the colours and typography again.
    val colors = GameContainerColorsProvider.create(isSystemInDarkTheme())
    val typography = GameContainerTypographyProvider.create(
        colors = colors
    )

    // The string provider is fetched from Koin each time this function recomposes, because the
    // lookup is not remembered.
    Theme(
        colors,
        typographyProvider = typography,
        stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>(),
    ) {
        GameContainer(
            config = config,
            modifier = modifier,
            onTrackEvent = onTrackEvent,
            onGameEvent = onGameEvent,
        )
    }
}
