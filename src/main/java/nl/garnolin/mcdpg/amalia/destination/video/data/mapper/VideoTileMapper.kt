/*
 * Converts a TileComponent into one of several video or podcast tile models, choosing the model
 * from the tile's type in map. map builds one set of teaser metadata typed as a video item, which
 * the bar, responsive, square and live mappers share, while the poster and podcast mappers build
 * their own with series types. Missing titles and image URLs become empty strings, and links go
 * through navLinkMapper. Auth marker types combine the tile's auth level with the logged-in state,
 * which is read from dataSettings each time a tile is mapped.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPodcastShowData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoAuthType
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBarData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveTileData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPosterData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoResponsiveData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSquareData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class VideoTileMapper(
    private val dataSettings: AmaliaDestinationVideoDataSettings,
    private val navLinkMapper: VideoNavLinkMapper,
    sdkSettings: AmaliaSdkSettings,
) {
    /**
     * Built from the SDK locale's language alone, so any country part is dropped; it only drives
     * number formatting in toDurationString.
     */
    private val locale = Locale(sdkSettings.amaliaLocale.language)

    /**
     * Podcast shows get AudioSeries metadata and use the podcast-specific link mapping instead of
     * mapToDomain; they carry no duration or auth marker.
     */
    private fun mapPodcastShow(
        listTitle: String?,
        listType: AmaliaVideoTeaserMetaData.ListType,
        tile: TileComponent,
    ): AmaliaPodcastShowData =
        AmaliaPodcastShowData(
            id = tile.assetIdString,
            title = tile.title.orEmpty(),
            subtitle = tile.subTitle.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            link = navLinkMapper.mapPodcastShowLinkToDomain(tile.link),
            teaserMetaData =
                AmaliaVideoTeaserMetaData(
                    type = AmaliaVideoTeaserMetaData.Type.AudioSeries,
                    componentName = tile.componentName.name.lowercase(),
                    listTitle = listTitle,
                    listType = listType,
                ),
        )

    /**
     * Bar tiles always start with isPlaying false; a tile without durationMs gets an empty
     * duration string.
     */
    private fun mapVideoBar(
        tile: TileComponent,
        meta: AmaliaVideoTeaserMetaData,
    ): AmaliaVideoBarData =
        AmaliaVideoBarData(
            id = tile.assetIdString,
            duration = tile.durationMs.toDurationString(),
            title = tile.title.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            isPlaying = false,
            link = navLinkMapper.mapToDomain(tile.link),
            teaserMetaData = meta,
            authMarkerType =
                AmaliaVideoAuthType.from(
                    authLevel = AuthLevel.fromName(tile.authLevel),
                    isUserLoggedIn = dataSettings.isUserLoggedIn(),
                ),
        )

    /**
     * Live tiles have no duration; liveEvent stays null when the tile has none, otherwise its
     * start and end millisecond timestamps are passed through unchanged.
     */
    private fun mapVideoLiveTile(
        tile: TileComponent,
        meta: AmaliaVideoTeaserMetaData,
    ): AmaliaVideoLiveTileData =
        AmaliaVideoLiveTileData(
            id = tile.assetIdString,
            title = tile.title.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            link = navLinkMapper.mapToDomain(tile.link),
            teaserMetaData = meta,
            authMarkerType =
                AmaliaVideoAuthType.from(
                    authLevel = AuthLevel.fromName(tile.authLevel),
                    isUserLoggedIn = dataSettings.isUserLoggedIn(),
                ),
            liveEvent =
                tile.liveEvent?.let { liveEvent ->
                    AmaliaVideoLiveEventData(
                        startDateTime = liveEvent.startDateTimestampMs,
                        endDateTime = liveEvent.endDateTimestampMs,
                    )
                },
        )

    /**
     * Posters take their title from tile.label rather than tile.title and get VideoSeries metadata
     * instead of the shared video-item metadata.
     */
    private fun mapVideoPoster(
        listTitle: String?,
        listType: AmaliaVideoTeaserMetaData.ListType,
        tile: TileComponent,
    ): AmaliaVideoPosterData =
        AmaliaVideoPosterData(
            id = tile.assetIdString,
            title = tile.label,
            imageUrl = tile.image?.buildUrl().orEmpty(),
            link = navLinkMapper.mapToDomain(tile.link),
            teaserMetaData =
                AmaliaVideoTeaserMetaData(
                    type = AmaliaVideoTeaserMetaData.Type.VideoSeries,
                    componentName = tile.componentName.name.lowercase(),
                    listTitle = listTitle,
                    listType = listType,
                ),
        )

    /**
     * Same fields as the square mapping except that responsive tiles have no isPlaying flag.
     */
    private fun mapVideoResponsiveTile(
        tile: TileComponent,
        meta: AmaliaVideoTeaserMetaData,
    ): AmaliaVideoResponsiveData =
        AmaliaVideoResponsiveData(
            id = tile.assetIdString,
            duration = tile.durationMs.toDurationString(),
            title = tile.title.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            link = navLinkMapper.mapToDomain(tile.link),
            teaserMetaData = meta,
            authMarkerType =
                AmaliaVideoAuthType.from(
                    authLevel = AuthLevel.fromName(tile.authLevel),
                    isUserLoggedIn = dataSettings.isUserLoggedIn(),
                ),
        )

    /**
     * Identical in content to the bar mapping; only the resulting model type differs.
     */
    private fun mapVideoSquare(
        tile: TileComponent,
        meta: AmaliaVideoTeaserMetaData,
    ): AmaliaVideoSquareData =
        AmaliaVideoSquareData(
            id = tile.assetIdString,
            duration = tile.durationMs.toDurationString(),
            title = tile.title.orEmpty(),
            imageUrl = tile.image?.buildUrl().orEmpty(),
            isPlaying = false,
            link = navLinkMapper.mapToDomain(tile.link),
            teaserMetaData = meta,
            authMarkerType =
                AmaliaVideoAuthType.from(
                    authLevel = AuthLevel.fromName(tile.authLevel),
                    isUserLoggedIn = dataSettings.isUserLoggedIn(),
                ),
        )

    /**
     * Null input gives an empty string, and sub-second parts are dropped. For example, 3,725,000
     * ms splits into 1 h 2 min 5 s and gives "1:02:05", while 65,000 ms gives "1:05".
     */
    private fun Long?.toDurationString(): String =
        this?.let {
            val duration = it.toDuration(DurationUnit.MILLISECONDS)
            // Hours are only shown when the duration spans at least one hour
            duration.toComponents { hours, minutes, seconds, _ ->
                if (hours > 0) {
                    // Hours take up all whole hours, so minutes and seconds here are each below 60
                    // and are padded to two digits.
                    String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    // Minutes are not padded, so 5,000 ms gives "0:05" and the largest value here
                    // is "59:59".
                    String.format(locale, "%d:%02d", minutes, seconds)
                }
            }
        }.orEmpty()

    /**
     * Returns null for any tile type not handled by the when below, so callers must handle a
     * missing result.
     */
    fun map(
        listTitle: String?,
        listType: AmaliaVideoTeaserMetaData.ListType,
        tile: TileComponent,
    ): AmaliaVideoTileComponent? {
        // Built before the branch even though the poster and podcast branches ignore it.
        // componentName is the enum constant's name in lower case.
        val meta =
            AmaliaVideoTeaserMetaData(
                type = AmaliaVideoTeaserMetaData.Type.VideoItem,
                componentName = tile.componentName.name.lowercase(),
                listTitle = listTitle,
                listType = listType,
            )
        return when (tile.type) {
            TileComponent.Type.Poster -> {
                mapVideoPoster(listTitle, listType, tile)
            }
            TileComponent.Type.Responsive -> {
                mapVideoResponsiveTile(tile, meta)
            }
            TileComponent.Type.LiveEvent -> {
                mapVideoLiveTile(tile, meta)
            }
            TileComponent.Type.PodcastRowItem -> {
                mapPodcastShow(listTitle, listType, tile)
            }
            TileComponent.Type.Square -> {
                mapVideoSquare(tile, meta)
            }
            TileComponent.Type.Bar -> {
                mapVideoBar(tile, meta)
            }
            else -> null
        }
    }
}
