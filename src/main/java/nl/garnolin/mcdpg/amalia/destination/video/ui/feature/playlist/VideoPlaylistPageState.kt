/*
 * Models the playlist page as either loading or showing loaded page data with its config, and
 * flags a refresh that runs over content already shown.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

sealed interface VideoPlaylistPageState {

    data object Loading : VideoPlaylistPageState

    /**
     * isRefreshing defaults to false, so newly built content is not refreshing.
     */
    data class Content(
        val pageData: AmaliaVideoPageData,
        val pageConfig: AmaliaVideoPageConfig,
        val isRefreshing: Boolean = false
    ) : VideoPlaylistPageState
}
