package nl.garnolin.mcdpg.amalia.destination.video.data.model

/** Where a tile, tag or button leads: a page of this destination, a web page or a podcast show. */
sealed interface AmaliaVideoNavLink {
    data class Internal(val to: String, val mountpoint: String? = null) : AmaliaVideoNavLink
    data class External(val url: String) : AmaliaVideoNavLink
    data class PodcastShow(val id: String) : AmaliaVideoNavLink

    companion object {
        /** A link marked "external" opens in the browser; any other stays in the destination. */
        fun from(navLink: String, relLinks: List<String>, mountpoint: String? = null): AmaliaVideoNavLink =
            if ("external" in relLinks) External(navLink) else Internal(navLink, mountpoint)
    }
}
