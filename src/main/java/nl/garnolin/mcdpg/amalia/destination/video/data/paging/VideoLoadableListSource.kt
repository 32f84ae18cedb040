/*
 * Pages video tiles for a loadable list. Page key 0 comes from the tiles already embedded in the
 * list component. Later keys fetch from the component's load-more path through the API. Each batch
 * of tiles is mapped to video tiles, and failures become Paging error results. A next key is
 * issued only while tiles keep arriving and a load-more path exists.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class VideoLoadableListSource(
    private val api: VideoDestinationApi,
    private val component: LoadableListComponent,
    private val tileMapper: VideoTileMapper,
    private val pageConfig: AmaliaVideoPageConfig,
    dataSettings: AmaliaDestinationVideoDataSettings,
) : PagingSource<Int, AmaliaVideoTileComponent>() {

    private val pageSize = dataSettings.pageSize
    private val nextPath = component.loadMorePath

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, AmaliaVideoTileComponent> {
        // A null key means the first load and is treated as page 0, so key 0 never touches the
        // network.
        val pageKey = params.key ?: 0

        return if (pageKey == 0) {
            getInitialItems(pageKey = pageKey)
        } else {
            getNextItems(pageKey = pageKey)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AmaliaVideoTileComponent>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        // Pages never set prevKey, so this normally falls through to nextKey - 1. An anchor page
        // whose nextKey is 3 refreshes from key 2, while the last page has no nextKey and gives
        // null.
        return anchorPage?.prevKey?.plus(1)
            ?: anchorPage?.nextKey?.minus(1)
    }

    private fun getInitialItems(pageKey: Int): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapInitialItems(pageKey = pageKey, component = component)
    }

    private suspend fun getNextItems(pageKey: Int): LoadResult<Int, AmaliaVideoTileComponent> {
        // Without a load-more path there is nothing to fetch, so an empty page is returned, which
        // also ends paging.
        val loadMorePath = nextPath
            ?: return mapNextItems(pageKey = pageKey, items = emptyList())
        // The offset is key times page size, so key 2 with a page size of 20 requests from item
        // 40.
        val result: AmaliaResult<List<TileComponent>> = api.getNextPage(
            path = loadMorePath,
            offset = pageKey * pageSize,
            limit = pageSize,
            pageConfig = pageConfig,
        )
        return when (result) {
            is AmaliaResult.Success -> mapNextItems(pageKey, result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }
    }

    private fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, AmaliaVideoTileComponent> {
        return LoadResult.Error(throwable = exception)
    }

    private fun mapInitialItems(pageKey: Int, component: LoadableListComponent): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapPage(component.content.filterIsInstance<TileComponent>(), pageKey)
    }

    private fun mapNextItems(pageKey: Int, items: List<TileComponent>): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        return mapPage(items, pageKey)
    }

    private fun mapPage(
        items: List<TileComponent>,
        pageKey: Int,
    ): LoadResult.Page<Int, AmaliaVideoTileComponent> {
        // Tiles the mapper returns null for are dropped, so a page can hold fewer items than were
        // loaded.
        val data = items.mapNotNull { tileMapper.map(null, AmaliaVideoTeaserMetaData.ListType.List, it) }
        return LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = if (items.isNotEmpty() && nextPath != null) {
                pageKey + 1
            } else {
                null
            },
        )
    }
}
