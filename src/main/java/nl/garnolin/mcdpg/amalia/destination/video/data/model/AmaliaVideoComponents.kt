/*
 * Defines the domain models of the video destination. Three sealed interfaces group page parts by
 * role: a page section, a page's featured head, and a tile inside a section. The data classes
 * implement the matching interface so that screens can match on role exhaustively.
 * AmaliaVideoAuthType derives a tile's access marker from the content's auth level and the user's
 * login state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.model.AuthLevel

/** The mountpoint and wall type a page is loaded for. */
data class AmaliaVideoPageConfig(val mountpoint: AmaliaVideoMountpoint, val wallType: AmaliaVideoWallType)

/** One section of a page. */
sealed interface AmaliaVideoSectionComponent

/** The featured head of a page. */
sealed interface AmaliaVideoFeaturedComponent

/** One tile of a section. */
sealed interface AmaliaVideoTileComponent

data class AmaliaVideoSectionHeaderData(
    val title: String,
    val subTitle: String?,
    val linkTitle: String?,
    val link: AmaliaVideoNavLink?,
    val metaData: AmaliaVideoTeaserMetaData,
)

/** A page's tracking and sharing data. */
data class AmaliaVideoMetaData(
    val canonicalUrl: String?,
    val category: String,
    val navPath: String,
    val screenName: String,
    val type: String,
    val worldIdentifier: String,
    val title: String,
)

/** The marker a tile shows for who may watch it. */
enum class AmaliaVideoAuthType {
    None, Login, Subscribed;

    companion object {
        /**
         * Free content never gets a marker. Authenticated content asks for a login only while the
         * user is logged out. Subscribed content always shows the subscription marker, logged in
         * or not, since whether the user subscribes is not an input here.
         */
        fun from(authLevel: AuthLevel, isUserLoggedIn: Boolean): AmaliaVideoAuthType = when (authLevel) {
            AuthLevel.Free -> None
            AuthLevel.Authenticated -> if (isUserLoggedIn) None else Login
            AuthLevel.Subscribed -> Subscribed
        }
    }
}

/**
 * The auth marker defaults to None and liveEvent to null, so an ordinary tile needs neither.
 */
data class AmaliaVideoLiveTileData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
    val authMarkerType: AmaliaVideoAuthType = AmaliaVideoAuthType.None,
    val liveEvent: AmaliaVideoLiveEventData? = null,
) : AmaliaVideoTileComponent

data class AmaliaPodcastShowData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoTileComponent

data class AmaliaVideoFavouritesCarouselData(val title: String?, val favourites: List<Favourite>) : AmaliaVideoSectionComponent

/**
 * Only an internal link can start the next video automatically; the mapper turns any other kind
 * into null.
 */
data class AmaliaVideoProductionData(
    val productionId: String,
    val liveEvent: AmaliaVideoLiveEventData?,
    val autoPlayNextLink: AmaliaVideoNavLink.Internal?,
) : AmaliaVideoFeaturedComponent
