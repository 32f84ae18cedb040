/*
 * Builds a Pager for one loadable list component, using the data settings' page size both for the
 * Paging config and, inside each source, for request offsets.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi

internal class VideoLoadableListSourceFactory(
    private val api: VideoDestinationApi,
    private val dataSettings: AmaliaDestinationVideoDataSettings,
    private val tileMapper: VideoTileMapper,
) {
    fun create(
        component: LoadableListComponent,
        pageConfig: AmaliaVideoPageConfig,
    ): Pager<Int, AmaliaVideoTileComponent> {
        // The factory lambda builds a fresh source on every call, since Paging needs a new
        // PagingSource after each invalidation or refresh. Every source shares the same component,
        // page config and dependencies.
        return Pager(
            config = PagingConfig(pageSize = dataSettings.pageSize),
            pagingSourceFactory = {
                VideoLoadableListSource(
                    api = api,
                    component = component,
                    tileMapper = tileMapper,
                    pageConfig = pageConfig,
                    dataSettings = dataSettings,
                )
            },
        )
    }
}
