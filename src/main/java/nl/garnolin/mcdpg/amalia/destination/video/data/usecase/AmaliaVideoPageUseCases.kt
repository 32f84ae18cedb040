/*
 * Turns server pages of the video destination into page data the screens can draw. Every page kind
 * except home is a thin subclass of AmaliaVideoPageUseCase. Each subclass fixes the page-type
 * string sent to api.getPage and passes on its id. load maps a success through VideoPageMapper and
 * returns a failure unchanged. The home use case instead builds a flow that fetches once and
 * combines that single result with the favourites flow. The page is then mapped again on each
 * favourites emission without a new request.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaFavouritesRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** Loads one page of the destination and maps it for the screens. */
abstract class AmaliaVideoPageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val pageMapper: VideoPageMapper,
    private val pageType: String,
) {
    /**
     * Only a Success is mapped. A Failure is returned as the same object, so callers get the API's
     * error untouched. forceRefresh defaults to false, and of the subclasses shown only the
     * production page forwards a value for it.
     */
    internal suspend fun load(id: String?, config: AmaliaVideoPageConfig, forceRefresh: Boolean = false): AmaliaResult<AmaliaVideoPageData> =
        when (val result = api.getPage(pageType, id, config, forceRefresh)) {
            is AmaliaResult.Success -> AmaliaResult.Success(pageMapper.map(result.value, config))
            is AmaliaResult.Failure -> result
        }
}

/** The home page; with favourites on, it is mapped again each time the favourite shows change. */
class AmaliaVideoHomePageUseCase internal constructor(
    private val api: VideoDestinationApi,
    private val getFavouritesUseCase: AmaliaFavouritesRepository,
    private val pageMapper: VideoPageMapper,
) {
    /**
     * The page flow emits one result, and combine emits only after both flows have emitted once.
     * With favourites on, nothing comes out until the favourites flow gives its first list; after
     * that, each new list remaps the same fetched page. A failed fetch is re-emitted on each
     * favourites change. With favourites off, flowOf(emptyList()) emits once, so exactly one
     * result is produced. Because flow {} is cold, each new collector of the returned flow runs
     * the fetch again.
     */
    operator fun invoke(pageConfig: AmaliaVideoPageConfig, favouritesEnabled: Boolean): Flow<AmaliaResult<AmaliaVideoPageData>> =
        flow { emit(api.getPage("home", null, pageConfig)) }.let { page ->
            combine(page, if (favouritesEnabled) getFavouritesUseCase.favourites else flowOf(emptyList())) { result, favourites ->
                when (result) {
                    is AmaliaResult.Success -> AmaliaResult.Success(pageMapper.map(result.value, pageConfig, favourites))
                    is AmaliaResult.Failure -> result
                }
            }
        }
}

class AmaliaVideoPlaylistPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "playlist") {
    /**
     * The playlist id is sent as the page id for the "playlist" page type.
     */
    suspend operator fun invoke(playlistId: String, config: AmaliaVideoPageConfig) = load(playlistId, config)
}

class AmaliaVideoShowPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "show") {
    suspend operator fun invoke(showId: String, config: AmaliaVideoPageConfig) = load(showId, config)
}

class AmaliaVideoShowsPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "shows") {
    /**
     * The shows page is a single list with no id, so null is sent as the id.
     */
    suspend operator fun invoke(config: AmaliaVideoPageConfig) = load(null, config)
}

class AmaliaVideoKeywordPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "keyword") {
    suspend operator fun invoke(keywordId: String, config: AmaliaVideoPageConfig) = load(keywordId, config)
}

class AmaliaVideoSegmentPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "segment") {
    suspend operator fun invoke(segmentId: String, config: AmaliaVideoPageConfig) = load(segmentId, config)
}

/** A production page; [forceRefresh] asks the server past its cache (a live event's reload). */
class AmaliaVideoProductionPageUseCase internal constructor(api: VideoDestinationApi, pageMapper: VideoPageMapper) :
    AmaliaVideoPageUseCase(api, pageMapper, "production") {
    /**
     * Unlike the other subclasses, forceRefresh comes before config here. Callers must pass it
     * explicitly, because it has no default at this level.
     */
    suspend operator fun invoke(productionId: String, forceRefresh: Boolean, config: AmaliaVideoPageConfig) =
        load(productionId, config, forceRefresh)
}
