package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoMountpoint

/**
 * Parses a [AmaliaVideoPageConfig] from a [AmaliaVideoMountpoint]
 */
class VideoDestinationPageConfigParser(
    mountpoint: MCDPGVideoMountpoint,
) {
    /**
     * The default [AmaliaVideoMountpoint].
     */
    private val defaultMountpoint: AmaliaVideoMountpoint = when (mountpoint) {
        // Only PLAY and VIDEOS can become the default. VIDEO and LIVE_SPORT are reachable only
        // through fromMountpoint.
        MCDPGVideoMountpoint.PLAY -> AmaliaVideoMountpoint.PLAY
        MCDPGVideoMountpoint.VIDEOS -> AmaliaVideoMountpoint.VIDEOS
    }

    /**
     * The default [AmaliaVideoWallType].
     */
    private val defaultWallType: AmaliaVideoWallType = AmaliaVideoWallType.MID_FORM

    /**
     * The default [AmaliaVideoPageConfig].
     */
    val defaultConfig: AmaliaVideoPageConfig =
        AmaliaVideoPageConfig(
            mountpoint = defaultMountpoint,
            wallType = defaultWallType,
        )

    /**
     * Parses a [AmaliaVideoPageConfig] from the [mountpoint] $[String]]$.
     * Maps unsupported mountpoints or a `null` value to the [defaultConfig].
     */
    fun fromMountpoint(mountpoint: String?): AmaliaVideoPageConfig =
        fromMountpoint(mountpoint = mountpoint?.let { path -> AmaliaVideoMountpoint.values().find { it.path == path } })

    /**
     * Parses a [AmaliaVideoPageConfig] from the [mountpoint].
     * Maps a `null` value to the [defaultConfig].
     */
    fun fromMountpoint(mountpoint: AmaliaVideoMountpoint?): AmaliaVideoPageConfig =
        when (mountpoint) {
            // Reached both for a null argument and for a string with no case-sensitive match on
            // path, unlike findMountpoint, which ignores case.
            null -> defaultConfig
            // Each mountpoint is pinned to one wall type. The MID_FORM in defaultConfig agrees
            // with the PLAY and VIDEOS rows.
            AmaliaVideoMountpoint.PLAY -> AmaliaVideoPageConfig(AmaliaVideoMountpoint.PLAY, AmaliaVideoWallType.MID_FORM)
            AmaliaVideoMountpoint.VIDEO -> AmaliaVideoPageConfig(AmaliaVideoMountpoint.VIDEO, AmaliaVideoWallType.SHORT_FORM)
            AmaliaVideoMountpoint.VIDEOS -> AmaliaVideoPageConfig(AmaliaVideoMountpoint.VIDEOS, AmaliaVideoWallType.MID_FORM)
            // The same LIVE pairing as the Home fallback in parseLiveSportLink.
            AmaliaVideoMountpoint.LIVE_SPORT -> AmaliaVideoPageConfig(AmaliaVideoMountpoint.LIVE_SPORT, AmaliaVideoWallType.LIVE)
        }
}
