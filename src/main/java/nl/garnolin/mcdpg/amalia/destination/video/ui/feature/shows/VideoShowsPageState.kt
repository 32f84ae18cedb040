/*
 * Models the shows page as either still loading or showing loaded page data, which can refresh in
 * place.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

internal sealed interface VideoShowsPageState {
    data object Loading : VideoShowsPageState
    data class Content(val pageData: AmaliaVideoPageData, val isRefreshing: Boolean = false) : VideoShowsPageState
}
