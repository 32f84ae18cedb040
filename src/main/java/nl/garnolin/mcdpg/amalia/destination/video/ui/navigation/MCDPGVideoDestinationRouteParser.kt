package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * @suppress
 * Parses the navigation route from an url or the default route.
 * @param configParser A [VideoDestinationPageConfigParser] that can parse page configs from [AmaliaVideoMountpoint]s.
 * @param linkParser A [VideoDestinationLinkParser] that can parse navigation routes from links.
 */
internal class MCDPGVideoDestinationRouteParser(
    private val configParser: VideoDestinationPageConfigParser,
    private val linkParser: VideoDestinationLinkParser,
) {
    /**
     * The default [MCDPGVideoDestinationRoute.Home] that is provided by the [configParser].
     */
    private val defaultRoute: MCDPGVideoDestinationRoute.Home
        get() =
            MCDPGVideoDestinationRoute.Home(
                mountpoint = configParser.defaultConfig.mountpoint,
                wallType = configParser.defaultConfig.wallType,
            )

    /**
     * Parses the [url] to a specific [MCDPGVideoDestinationRoute] or falls back on the [defaultRoute].
     */
    fun fromDeepLinkOrDefault(url: String?): MCDPGVideoDestinationRoute {
        // A null url and a link the parser cannot match both end here. defaultRoute is a getter,
        // so the Home route is rebuilt from configParser.defaultConfig on every call.
        return url?.let(linkParser::parse) ?: defaultRoute
    }

    /**
     * Each parser is resolved through its own requireKoin call, so both need a Koin instance to be
     * registered before create() runs.
     */
    internal companion object {
        /**
         * Creates a [MCDPGVideoDestinationRouteParser] with its parsers resolved from koin.
         */
        fun create(): MCDPGVideoDestinationRouteParser = MCDPGVideoDestinationRouteParser(
            configParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<VideoDestinationPageConfigParser>(),
            linkParser = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<VideoDestinationLinkParser>(),
        )
    }
}
