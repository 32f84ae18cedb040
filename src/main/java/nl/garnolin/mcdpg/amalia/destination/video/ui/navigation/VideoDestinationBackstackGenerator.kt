package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig

object VideoDestinationBackstackGenerator {
    /** The destination opens on [route]; any page other than the default home has that home below it. */
    fun createBackstack(defaultConfig: AmaliaVideoPageConfig, route: MCDPGVideoDestinationRoute): List<MCDPGVideoDestinationRoute> =
        if (route.isDefaultHome) {
            listOf(route)
        } else {
            listOf(MCDPGVideoDestinationRoute.Home(defaultConfig.mountpoint, defaultConfig.wallType), route)
        }
}
