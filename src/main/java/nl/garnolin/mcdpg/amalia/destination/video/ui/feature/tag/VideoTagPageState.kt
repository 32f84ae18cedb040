/*
 * Models the tag page's UI state: Loading before data exists, or Content holding page data plus a
 * refresh flag.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

sealed interface VideoTagPageState {
    data class Content(val pageData: AmaliaVideoPageData, val isRefreshing: Boolean = false) : VideoTagPageState
    data object Loading : VideoTagPageState
}
