/*
 * Models each video destination screen as one case of a closed set of parcelable routes, so a
 * route can be passed between Android components. Every route carries a mountpoint and a wall
 * type, and most cases also carry one string id for the item to show. The shared base derives the
 * page config and the default-home flag from those two values alone, so the case-specific ids
 * never reach them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

sealed class MCDPGVideoDestinationRoute(
    open val mountpoint: AmaliaVideoMountpoint,
    open val wallType: AmaliaVideoWallType
) : Parcelable {

    /**
     * A getter, so each read builds a new config from the current case's values instead of storing
     * one.
     */
    val pageConfig: AmaliaVideoPageConfig get() = AmaliaVideoPageConfig(
        mountpoint = mountpoint,
        wallType = wallType
    )

    /**
     * Only Home can be true: Home with LIVE_SPORT gives false, and Show with any mountpoint gives
     * false.
     */
    val isDefaultHome: Boolean get() = this is Home && mountpoint != AmaliaVideoMountpoint.LIVE_SPORT

    /**
     * Home carries no id, so two Home routes are equal when their mountpoint and wall type match.
     */
    @Parcelize
    data class Home(
        override val mountpoint: AmaliaVideoMountpoint, override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Keyword(
        val keywordId: String,
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Shows(
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Show(
        val showId: String,
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Playlist(
        val playlistId: String,
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Segment(
        val segmentId: String,
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)

    @Parcelize
    data class Production(
        val productionId: String,
        override val mountpoint: AmaliaVideoMountpoint,
        override val wallType: AmaliaVideoWallType
    ) : MCDPGVideoDestinationRoute(mountpoint, wallType)
}
