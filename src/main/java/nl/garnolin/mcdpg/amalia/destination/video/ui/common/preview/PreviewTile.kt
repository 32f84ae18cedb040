/*
 * Builds one fixed instance of each video tile model, plus a favourite entry, so tiles can be
 * rendered without loaded data. Every value is a getter, so each read constructs a new object.
 * Most of them embed the shared link and teaser metadata from the common preview values, so
 * changing those changes every tile that uses them.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview

import java.time.Instant

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

val previewPodcastShowData
    get() = AmaliaPodcastShowData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        subtitle = AmaliaLoremIpsum.short,
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        teaserMetaData = previewVideoTeaserMetaData
    )

val previewVideoBarData
    get() = AmaliaVideoBarData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        duration = "13:37",
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        teaserMetaData = previewVideoTeaserMetaData
    )

/**
 * Favourite comes from the media favourites model rather than the video models; it takes no link
 * or teaser metadata, and its streamId is left null.
 */
val previewVideoFavouriteData
    get() = Favourite(
        id = "id",
        title = AmaliaLoremIpsum.short,
        imageUrl = "https://publisher.example/placeholder.jpg",
        streamId = null
    )

/**
 * The live event window is recomputed from the current clock on every read. Start is now in epoch
 * milliseconds, and end comes from a second Instant.now() call plus 60 seconds, so if the first
 * call returns T ms the end is at least T + 60000. This tile uses the Subscribed auth marker,
 * unlike the responsive and square tiles, which use None.
 */
val previewVideoLiveTileData
    get() = AmaliaVideoLiveTileData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        liveEvent = AmaliaVideoLiveEventData(
            startDateTime = Instant.now().toEpochMilli(),
            endDateTime = Instant.now().plusSeconds(60).toEpochMilli()
        ),
        teaserMetaData = previewVideoTeaserMetaData,
        authMarkerType = AmaliaVideoAuthType.Subscribed
    )

/**
 * Uses the id "showId", where the other tile values use "id".
 */
val previewVideoPosterData
    get() = AmaliaVideoPosterData(
        id = "showId",
        title = AmaliaLoremIpsum.short,
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        teaserMetaData = previewVideoTeaserMetaData
    )

val previewVideoResponseTileData
    get() = AmaliaVideoResponsiveData(
        id = "id",
        isPlaying = false,
        title = AmaliaLoremIpsum.short,
        duration = "4:20",
        imageUrl = "https://publisher.example/placeholder.jpg",
        authMarkerType = AmaliaVideoAuthType.None,
        link = previewVideoInternalLink,
        teaserMetaData = previewVideoTeaserMetaData
    )

val previewVideoSquareData
    get() = AmaliaVideoSquareData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        duration = "4:20",
        imageUrl = "https://publisher.example/placeholder.jpg",
        isPlaying = false,
        link = previewVideoInternalLink,
        teaserMetaData = previewVideoTeaserMetaData,
        authMarkerType = AmaliaVideoAuthType.None
    )
