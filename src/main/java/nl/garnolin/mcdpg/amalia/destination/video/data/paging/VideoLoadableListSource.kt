package nl.garnolin.mcdpg.amalia.destination.video.data.paging

import j3.L_2
import j3.M_2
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
) : L_2<Int, AmaliaVideoTileComponent>() {

    private val pageSize = dataSettings.pageSize
    private val nextPath = component.loadMorePath

    override suspend fun load(
        params: L_2.a_2<Int>,
    ): b_2<Int, AmaliaVideoTileComponent> {
        // A missing key means the first load, so it is treated as page 0.
        val pageKey = params.a() ?: 0

        // Page 0 is built from the component's own content without a network call; only later
        // pages hit the API.
        return if (pageKey == 0) {
            getInitialItems(pageKey = pageKey)
        } else {
            getNextItems(pageKey = pageKey)
        }
    }

    override fun getRefreshKey(state: M_2<Int, AmaliaVideoTileComponent>): Int? {
        val anchorPosition = state.c() ?: return null
        val anchorPage = state.b(anchorPosition)
        return anchorPage?.k()?.plus(1)
            ?: anchorPage?.j()?.minus(1)
    }

    private fun getInitialItems(pageKey: Int): b_2.b_3<Int, AmaliaVideoTileComponent> {
        return mapInitialItems(pageKey = pageKey, component = component)
    }

    private suspend fun getNextItems(pageKey: Int): b_2<Int, AmaliaVideoTileComponent> {
        val loadMorePath = nextPath
            ?: return mapNextItems(pageKey = pageKey, items = emptyList())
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

    private fun mapErrorResult(exception: Throwable): b_2.a_2<Int, AmaliaVideoTileComponent> {
        return b_2.a_2(throwable = exception)
    }

    private fun mapInitialItems(pageKey: Int, component: LoadableListComponent): b_2.b_3<Int, AmaliaVideoTileComponent> {
        return mapPage(component.content.filterIsInstance<TileComponent>(), pageKey)
    }

    private fun mapNextItems(pageKey: Int, items: List<TileComponent>): b_2.b_3<Int, AmaliaVideoTileComponent> {
        return mapPage(items, pageKey)
    }

    private fun mapPage(
        items: List<TileComponent>,
        pageKey: Int,
    ): b_2.b_3<Int, AmaliaVideoTileComponent> {
        // Tiles the mapper cannot map are dropped, so a page may hold fewer items than the page
        // size.
        val data = items.mapNotNull { tileMapper.map(null, AmaliaVideoTeaserMetaData.ListType.List, it) }
        return b_2.b_3(
            data = data,
            prevKey = null,
            nextKey = if (data.isNotEmpty() && nextPath != null) {
                pageKey + 1
            } else {
                null
            },
        )
    }
}
