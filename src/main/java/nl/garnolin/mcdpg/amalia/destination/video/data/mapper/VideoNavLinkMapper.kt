package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.NavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink

internal class VideoNavLinkMapper {
    /** A missing link leads nowhere: an internal link to no path. */
    fun mapToDomain(link: NavLink?): AmaliaVideoNavLink =
        AmaliaVideoNavLink.from(navLink = link?.href.orEmpty(), relLinks = link?.rel.orEmpty(), mountpoint = link?.mountpoint)

    /** A podcast show's link opens the show in the podcast destination; its id is the link's last path segment. */
    fun mapPodcastShowLinkToDomain(link: NavLink?): AmaliaVideoNavLink =
        AmaliaVideoNavLink.PodcastShow(link?.href.orEmpty().trimEnd('/').substringAfterLast('/'))
}
