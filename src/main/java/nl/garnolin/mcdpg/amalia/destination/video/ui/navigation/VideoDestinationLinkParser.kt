package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiSettings
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoDestinationFeature

/**
 * @suppress
 * Parses the [url] within [parse] and returns a specific [MCDPGVideoDestinationRoute].
 * @param moduleSettings A [AmaliaDestinationVideoUiSettings] with features to configure the [MCDPGVideoDestinationRoute]
 * that can be returned from [parse].
 */
public class VideoDestinationLinkParser(
    private val moduleSettings: AmaliaDestinationVideoUiSettings,
    private val pageConfigParser: VideoDestinationPageConfigParser,
) {
    /**
     * These are matched as case-insensitive substrings, not whole segments. "series" also contains
     * "serie", so the order of checks in parseOldLink matters.
     */
    private companion object {
        const val KEYWORD_SEGMENT = "hashtag"
        const val SHOW_SEGMENT = "serie"
        const val SHOWS_SEGMENT = "series"
        const val PRODUCTION_SEGMENT = "productie"
        const val PLAYLIST_SEGMENT = "playlist"
        const val SEGMENT_SEGMENT = "sectie"
    }

    /**
     * Checks if [this] contains a [segment] of the url.
     */
    private fun List<String>.containsSegment(segment: String): Boolean = any { it.containsSegment(segment) }

    /**
     * Checks if [this] contains a [segment] of the url.
     */
    private fun String.containsSegment(segment: String): Boolean = contains(segment, ignoreCase = true)

    /**
     * Finds the [AmaliaVideoMountpoint] within each of the [segments].
     */
    private fun findMountpoint(segments: List<String>): AmaliaVideoMountpoint? =
        AmaliaVideoMountpoint.entries.firstOrNull { mountpoint ->
            segments.any { it.equals(mountpoint.path, ignoreCase = true) }
        }

    /**
     * If the [MCDPGVideoDestinationFeature.LIVE_SPORT] feature is enabled.
     */
    private val isLiveSportEnabled: Boolean get() = this.moduleSettings.features.contains(MCDPGVideoDestinationFeature.LIVE_SPORT)

    /**
     * Attempts to parse a link to a [MCDPGVideoDestinationRoute.Keyword] from the last of the [segments].
     */
    private fun parseKeywordLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Keyword? {
        // The id comes from the last segment, which need not be the one that contained "hashtag".
        // For example, ["hashtag", "voetbal-12"] gives id "12".
        return segments
            .lastOrNull()
            ?.findId()
            ?.let { id ->
                MCDPGVideoDestinationRoute.Keyword(
                    keywordId = id,
                    mountpoint = pageConfig.mountpoint,
                    wallType = pageConfig.wallType,
                )
            }
    }

    /**
     * Parses the links to a [MCDPGVideoDestinationRoute].
     * @param segments Dynamic segments of a [URI.getPath].
     * @return A [MCDPGVideoDestinationRoute]  or `null` if the url didn't contain a suitable segment.
     */
    private fun parseLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute? {
        // LIVE_SPORT links are still parsed when the feature is off, but the result is then
        // dropped to null. This makes the caller fall back to its default route.
        return when (pageConfig.mountpoint) {
            AmaliaVideoMountpoint.LIVE_SPORT -> parseLiveSportLink(segments = segments, pageConfig = pageConfig).takeIf { isLiveSportEnabled }
            AmaliaVideoMountpoint.PLAY -> parseOldLink(segments = segments, pageConfig = pageConfig)
            AmaliaVideoMountpoint.VIDEO -> parseOldLink(segments = segments, pageConfig = pageConfig)
            AmaliaVideoMountpoint.VIDEOS -> parseOldLink(segments = segments, pageConfig = pageConfig)
        }
    }

    /**
     * Parses [segments] from a [AmaliaVideoMountpoint.LIVE_SPORT] page.
     * @param segments Dynamic segments of a [URI.getPath].
     * @return A [MCDPGVideoDestinationRoute] if a valid link could be extracted, else the [MCDPGVideoDestinationRoute.Home].
     */
    private fun parseLiveSportLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute {
        // After the mountpoint is sliced off, only 2 or 3 segments can give a route here.
        val route = parseNewLink(segments = segments, pageConfig = pageConfig)

        // When the feature is enabled, a LIVE_SPORT link never yields null. Any unmatched shape
        // becomes the LIVE home.
        return route ?: MCDPGVideoDestinationRoute.Home(
            mountpoint = AmaliaVideoMountpoint.LIVE_SPORT,
            wallType = AmaliaVideoWallType.LIVE,
        )
    }

    /**
     * Parses a link in the new format to a [MCDPGVideoDestinationRoute] and supports:
     * - [MCDPGVideoDestinationRoute.Production] (three segments)
     * - [MCDPGVideoDestinationRoute.Show] (two segments)
     * - [MCDPGVideoDestinationRoute.Playlist] (two segments, one of them containing `playlist`)
     * @param segments Dynamic segments of a [URI.getPath].
     * @return A [MCDPGVideoDestinationRoute] if a valid link could be extracted, else `null`.
     */
    private fun parseNewLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute? {
        // Segment counts exclude the first segment that parse(url) removes. For example,
        // "/live/club/wedstrijd/987" leaves 3 segments and gives a Production.
        return when (segments.size) {
            2 -> parseNewShowOrPlaylistLink(segments = segments, pageConfig = pageConfig)
            3 -> parseNewProductionLink(segments = segments, pageConfig = pageConfig)
            else -> null
        }
    }

    /**
     * Parses a new [MCDPGVideoDestinationRoute.Production] from the [segments].
     */
    private fun parseNewProductionLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Production? = segments
        .lastOrNull()
        ?.let { id ->
            MCDPGVideoDestinationRoute.Production(
                productionId = id,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType,
            )
        }

    /**
     * Parses a new [MCDPGVideoDestinationRoute.Show] from the [segments].
     */
    private fun parseNewShowLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Show? = segments
        .lastOrNull()
        ?.let { id ->
            MCDPGVideoDestinationRoute.Show(
                showId = id,
                mountpoint = pageConfig.mountpoint,
                wallType = pageConfig.wallType,
            )
        }

    /**
     * Parses a new [MCDPGVideoDestinationRoute] from [segments].
     * Results in either:
     * - [MCDPGVideoDestinationRoute.Playlist]
     * - [MCDPGVideoDestinationRoute.Show]
     */
    private fun parseNewShowOrPlaylistLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute? {
        // This is true if any segment contains "playlist" in any case. The id still comes from the
        // last segment.
        val containsSegment = segments.containsSegment(PLAYLIST_SEGMENT)

        return when {
            containsSegment -> parsePlaylistLink(segments = segments, pageConfig = pageConfig)
            else -> parseNewShowLink(segments = segments, pageConfig = pageConfig)
        }
    }

    /**
     * Parses a link in the old format to a [MCDPGVideoDestinationRoute] and supports:
     * - [MCDPGVideoDestinationRoute.Keyword] (a segment containing `hashtag`)
     * - [MCDPGVideoDestinationRoute.Production] (a segment containing `productie`)
     * - [MCDPGVideoDestinationRoute.Show] (a segment containing `serie`)
     * - [MCDPGVideoDestinationRoute.Shows] (a segment containing `series`)
     * - [MCDPGVideoDestinationRoute.Playlist] (a segment containing `playlist`)
     * - [MCDPGVideoDestinationRoute.Segment] (a segment containing `sectie`)
     * @param segments Dynamic segments of a [URI.getPath].
     * @return A [MCDPGVideoDestinationRoute] if a valid link could be extracted, else `null`.
     */
    private fun parseOldLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute? {
        // Every segment is tested, and the route from the last matching segment wins. Each branch
        // reads its id from the last segment, not from the segment that matched.
        return segments
            .mapNotNull { segment ->
                when {
                    // Within one segment, the first matching keyword wins. SHOWS must stay above
                    // SHOW, because "series" would otherwise be read as a single show.
                    segment.containsSegment(PLAYLIST_SEGMENT) -> parsePlaylistLink(segments = segments, pageConfig = pageConfig)
                    segment.containsSegment(PRODUCTION_SEGMENT) -> parseOldProductionLink(segments = segments, pageConfig = pageConfig)
                    segment.containsSegment(SHOWS_SEGMENT) -> parseShowsLink(pageConfig = pageConfig)
                    segment.containsSegment(SHOW_SEGMENT) -> parseOldShowLink(segments = segments, pageConfig = pageConfig)
                    segment.containsSegment(KEYWORD_SEGMENT) -> parseKeywordLink(segments = segments, pageConfig = pageConfig)
                    segment.containsSegment(SEGMENT_SEGMENT) -> parseSegmentLink(segments = segments, pageConfig = pageConfig)
                    else -> null
                }
            }.lastOrNull()
    }

    /**
     * Unlike parseNewProductionLink, only the trailing digit run is kept. "productie-naam-77"
     * gives id "77", and a last segment without digits gives null.
     */
    private fun parseOldProductionLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Production? {
        return segments
            .lastOrNull()
            ?.findId()
            ?.let { id ->
                MCDPGVideoDestinationRoute.Production(
                    productionId = id,
                    mountpoint = pageConfig.mountpoint,
                    wallType = pageConfig.wallType,
                )
            }
    }

    /**
     * Returns null if the last segment has no digits, even though "serie" was found.
     */
    private fun parseOldShowLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Show? {
        return segments
            .lastOrNull()
            ?.findId()
            ?.let { id ->
                MCDPGVideoDestinationRoute.Show(
                    showId = id,
                    mountpoint = pageConfig.mountpoint,
                    wallType = pageConfig.wallType,
                )
            }
    }

    /**
     * Attempts to parse a link to a [MCDPGVideoDestinationRoute.Playlist] from the last of the [segments].
     */
    private fun parsePlaylistLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Playlist? {
        // For example, ["playlist", "top-10-clips-5"] gives playlistId "5", because only the last
        // digit run counts.
        return segments
            .lastOrNull()
            ?.findId()
            ?.let { id ->
                MCDPGVideoDestinationRoute.Playlist(
                    playlistId = id,
                    mountpoint = pageConfig.mountpoint,
                    wallType = pageConfig.wallType,
                )
            }
    }

    /**
     * Same id rule as the other old-format parsers: the last digit run of the last segment, or
     * null.
     */
    private fun parseSegmentLink(
        segments: List<String>,
        pageConfig: AmaliaVideoPageConfig,
    ): MCDPGVideoDestinationRoute.Segment? {
        return segments
            .lastOrNull()
            ?.findId()
            ?.let { id ->
                MCDPGVideoDestinationRoute.Segment(
                    segmentId = id,
                    mountpoint = pageConfig.mountpoint,
                    wallType = pageConfig.wallType,
                )
            }
    }

    /**
     * Parses a link to a [MCDPGVideoDestinationRoute.Shows].
     */
    private fun parseShowsLink(pageConfig: AmaliaVideoPageConfig): MCDPGVideoDestinationRoute.Shows {
        // Takes no id and ignores the segments, so any segment containing "series" gives this
        // route.
        return MCDPGVideoDestinationRoute.Shows(
            mountpoint = pageConfig.mountpoint,
            wallType = pageConfig.wallType,
        )
    }

    /**
     * Parses a [url] that contains a [AmaliaVideoMountpoint] to a [MCDPGVideoDestinationRoute].
     * Returns `null` if the [url] didn't contain a valid mountpoint.
     */
    public fun parse(url: String): MCDPGVideoDestinationRoute? {
        // Null when the url is not a valid URI.
        val segments = url.getPathSegments()
        // The mountpoint segment may sit at any position. The first enum entry, in declaration
        // order, that equals some segment is used.
        val mountpoint = segments?.let(::findMountpoint)

        return if (mountpoint != null && segments != null) {
            val pageConfig = pageConfigParser.fromMountpoint(mountpoint)
            // Index 0 is dropped whatever position the mountpoint was found at. The size checks in
            // parseNewLink count what remains.
            parseLink(
                // The first segment is left out
                segments = segments.slice(1 until segments.size),
                pageConfig = pageConfig,
            )
        } else {
            null
        }
    }

    /**
     * Parses an internal [link] to a [MCDPGVideoDestinationRoute] with the page config of its mountpoint.
     */
    public fun parse(link: AmaliaVideoNavLink.Internal): MCDPGVideoDestinationRoute? {
        // An unknown mountpoint string maps to the default page config rather than to null.
        val pageConfig = pageConfigParser.fromMountpoint(link.mountpoint)
        // The segments of link.to are passed whole, with nothing sliced off as the url overload
        // does.
        val segments = link.to.getPathSegments()
        return if (segments != null) {
            parseLink(segments = segments, pageConfig = pageConfig)
        } else {
            null
        }
    }
}
