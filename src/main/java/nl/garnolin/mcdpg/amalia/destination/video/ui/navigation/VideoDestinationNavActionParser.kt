package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink

/** What following a link does: open a page of the destination, a web page or a podcast show, or nothing. */
sealed interface VideoDestinationNavAction {
    data class Navigate(val route: MCDPGVideoDestinationRoute) : VideoDestinationNavAction
    data class OpenUrl(val url: String) : VideoDestinationNavAction
    data class OpenPodcastShow(val id: String) : VideoDestinationNavAction
    data object None : VideoDestinationNavAction
}

class VideoDestinationNavActionParser(private val linkParser: VideoDestinationLinkParser) {
    /** An internal link that names no page of the destination opens in the browser when it is a web address. */
    fun parse(link: AmaliaVideoNavLink): VideoDestinationNavAction = when (link) {
        is AmaliaVideoNavLink.Internal -> linkParser.parse(link)?.let { VideoDestinationNavAction.Navigate(it) }
            ?: link.to.takeIf { it.startsWith("http") }?.let { VideoDestinationNavAction.OpenUrl(it) }
            ?: VideoDestinationNavAction.None
        is AmaliaVideoNavLink.External -> VideoDestinationNavAction.OpenUrl(link.url)
        is AmaliaVideoNavLink.PodcastShow -> VideoDestinationNavAction.OpenPodcastShow(link.id)
    }
}
