/*
 * News and logs are thin wrappers around a single API call and a conversion, each run through
 * resultOf. Touch points share one memory cache. preload always fetches and overwrites it, while
 * getByPosition reads it and preloads only when it is empty.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaNewsRepository(private val api: GamesBffApi.News, private val converter: NewsItemsConverter) {
    suspend fun getNews(): AmaliaResult<List<NewsItem>> = resultOf { converter.convert(api.getNews()) }
}

/** The games touch points shown outside the destination; fetched once (preloaded at start), then kept in memory. */
class DynamicTouchPointsRepository(
    private val restApi: GamesBffApi.DynamicTouchPoints,
    private val memoryCache: DynamicTouchPointsMemoryCache,
    private val converter: DynamicTouchPointsConverter,
) {
    /**
     * The network is always used here, even when touch points are already cached. The cache is
     * replaced only after a successful conversion.
     */
    suspend fun preload(): AmaliaResult<List<DynamicTouchPoint>> = resultOf {
        converter.convert(restApi.getDynamicTouchPoints()).also { memoryCache.touchPoints = it }
    }

    /**
     * A failed preload is returned as is. A missing position is still a Success: with touch points
     * at positions 2 and 5, asking for 3 gives Success(null). If two share a position, the first
     * in list order wins.
     */
    suspend fun getByPosition(position: Int): AmaliaResult<DynamicTouchPoint?> {
        val touchPoints = memoryCache.touchPoints
            ?: when (val loaded = preload()) {
                is AmaliaResult.Success -> loaded.value
                is AmaliaResult.Failure -> return loaded
            }
        return AmaliaResult.Success(touchPoints.firstOrNull { it.position == position })
    }
}

class GamesLogsRepository(
    private val restApi: GamesBffApi.Logs,
    private val logsPostDtoConverter: LogsPostDtoConverter,
    private val imageLogPostDtoConverter: ImageLogPostDtoConverter,
) {
    /**
     * The converter shapes message and data into the JSON log body; a non-success answer becomes a
     * Failure.
     */
    suspend fun postLog(message: String, data: Map<String, String>): AmaliaResult<Unit> =
        resultOf { restApi.postLogs(logsPostDtoConverter.convert(message, data)) }

    /**
     * The image bytes and details are converted and sent as a multipart upload.
     */
    suspend fun postImage(image: ByteArray, data: Map<String, String>): AmaliaResult<Unit> =
        resultOf { restApi.postImageLog(imageLogPostDtoConverter.convert(image, data)) }
}
