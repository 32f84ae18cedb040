/*
 * Subclasses supply the fetching and mapping, and load does the key arithmetic. A null key
 * triggers getInitialItems, and the next key starts at the page's tile count. Any other key is
 * passed to getNextItems as an offset. Paging stops once a load returns fewer items than pageSize,
 * and failures go through mapErrorResult.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Pages a destination page: the first load fetches the page's component, later loads fetch the
 * tiles after the ones already loaded. The key is the number of tiles loaded so far.
 */
abstract class AmaliaDestinationPagingSource<T : Any>(
    private val pageIdentifier: String,
    private val pageSize: Int,
) : PagingSource<Int, T>() {
    abstract suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component>
    abstract suspend fun getNextItems(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>>
    abstract fun mapInitialPageComponent(component: Component): List<T>
    abstract fun mapNextPageItems(items: List<TileComponent>): List<T>
    abstract fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T>

    /**
     * Returning null makes every refresh start again from the first load, not near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val offset = params.key
        if (offset == null) {
            return when (val result = getInitialItems(pageIdentifier, pageSize)) {
                is AmaliaResult.Failure -> mapErrorResult(result.e)
                is AmaliaResult.Success -> {
                    // Tiles are counted only for a Component.Page; any other component counts as
                    // 0, which ends paging after the first load.
                    val tiles = (result.value as? Component.Page)?.tiles?.size ?: 0
                    // The previous key is null, so pages load forward only. With pageSize 20, a
                    // page with 20 tiles gives next key 20, while 12 tiles give null and no
                    // further loads.
                    LoadResult.Page(mapInitialPageComponent(result.value), null, tiles.takeIf { it >= pageSize })
                }
            }
        }
        // For example, at offset 20 with pageSize 20, 20 returned items give next key 40, while 7
        // give null and end the list.
        return when (val result = getNextItems(pageIdentifier, offset, pageSize)) {
            is AmaliaResult.Failure -> mapErrorResult(result.e)
            is AmaliaResult.Success -> LoadResult.Page(
                mapNextPageItems(result.value), null, (offset + result.value.size).takeIf { result.value.size >= pageSize },
            )
        }
    }
}
