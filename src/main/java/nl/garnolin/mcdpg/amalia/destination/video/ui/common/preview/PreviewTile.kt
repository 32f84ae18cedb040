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

/**
 * Each tile preview is a getter, so every access builds a new object. They all share the same
 * internal link and teaser metadata.
 */
val previewPodcastShowData
    get() = AmaliaPodcastShowData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        description = AmaliaLoremIpsum.short,
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        metaData = previewVideoTeaserMetaData
    )

val previewVideoBarData
    get() = AmaliaVideoBarData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        duration = "13:37",
        imageUrl = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        metaData = previewVideoTeaserMetaData
    )

val previewVideoFavouriteData
    get() = Favourite(
        id = "id",
        name = AmaliaLoremIpsum.short,
        image = "https://publisher.example/placeholder.jpg",
        genre = AmaliaLoremIpsum.short
    )

/**
 * Instant.now() runs on every read of this getter. Each access gives a live window that starts at
 * that moment and ends about 60 seconds later.
 */
val previewVideoLiveTileData
    get() = AmaliaVideoLiveTileData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        image = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        liveEventData = AmaliaVideoLiveEventData(
            startDate = Instant.now().toEpochMilli(),
            endDate = Instant.now().plusSeconds(60).toEpochMilli()
        ),
        metaData = previewVideoTeaserMetaData,
        authType = AmaliaVideoAuthType.Subscribed
    )

val previewVideoPosterData
    get() = AmaliaVideoPosterData(
        id = "showId",
        title = AmaliaLoremIpsum.short,
        image = "https://publisher.example/placeholder.jpg",
        link = previewVideoInternalLink,
        metaData = previewVideoTeaserMetaData
    )

val previewVideoResponseTileData
    get() = AmaliaVideoResponsiveData(
        id = "id",
        highlight = false,
        title = AmaliaLoremIpsum.short,
        duration = "4:20",
        image = "https://publisher.example/placeholder.jpg",
        authType = AmaliaVideoAuthType.None,
        link = previewVideoInternalLink,
        metaData = previewVideoTeaserMetaData
    )

val previewVideoSquareData
    get() = AmaliaVideoSquareData(
        id = "id",
        title = AmaliaLoremIpsum.short,
        duration = "4:20",
        image = "https://publisher.example/placeholder.jpg",
        highlight = false,
        link = previewVideoInternalLink,
        metaData = previewVideoTeaserMetaData,
        authType = AmaliaVideoAuthType.None
    )
