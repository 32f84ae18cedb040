/*
 * Pages a podcast's detail content. The first load fetches one component for the podcast, and
 * later loads fetch further episode tiles starting from an item offset. The shared paging flow
 * belongs to AmaliaDestinationPagingSource, which receives podcastId as the page identifier; this
 * class only supplies the fetch, mapping and error steps it overrides. The Factory takes the page
 * size from the podcast data settings, so callers only provide the podcast id.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingSource
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailNotFoundException
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.responsecode.AmaliaHttpResponseCode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastDetailPagePagingSource(
    private val podcastId: String,
    private val podcastDestinationApi: PodcastDestinationApi,
    pageSize: Int
) : AmaliaDestinationPagingSource<Component>(
    pageIdentifier = podcastId,
    pageSize = pageSize
) {
    class Factory(
        private val podcastDestinationApi: PodcastDestinationApi,
        private val podcastDestinationDataSettings: AmaliaDestinationPodcastDataSettings
    ) {
        fun createPagingSource(podcastId: String): PodcastDetailPagePagingSource =
            PodcastDetailPagePagingSource(
                podcastId = podcastId,
                podcastDestinationApi = podcastDestinationApi,
                pageSize = podcastDestinationDataSettings.podcastEpisodePageSize
            )
    }

    override suspend fun getInitialItems(id: String, pageSize: Int): AmaliaResult<Component> =
        podcastDestinationApi.getPodcastEpisodes(id, pageSize)

    override suspend fun getNextItems(id: String, itemsOffset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> =
        podcastDestinationApi.getMoreEpisodes(id, itemsOffset, pageSize)

    /**
     * The initial response is a single component, so it is wrapped as a one-item list.
     */
    override fun mapInitialPageComponent(component: Component): List<Component> = listOf(component)

    /**
     * Later pages need no mapping, and their tiles are returned as received.
     */
    override fun mapNextPageItems(items: List<TileComponent>): List<TileComponent> = items

    /**
     * An HTTP error whose code is classed as a client error is reported as DetailNotFoundException
     * for this podcast. Every other HTTP error and every non-HTTP failure is passed on unchanged.
     */
    override fun mapErrorResult(exception: Throwable): PagingSource.LoadResult.Error<Int, Component> {
        val mappedException = when (exception) {
            is AmaliaNetworkException.HttpError -> {
                when {
                    AmaliaHttpResponseCode.Class.isClientError(exception.errorCode) -> DetailNotFoundException(podcastId)
                    else -> exception
                }
            }

            else -> exception
        }

        return PagingSource.LoadResult.Error(mappedException)
    }
}
