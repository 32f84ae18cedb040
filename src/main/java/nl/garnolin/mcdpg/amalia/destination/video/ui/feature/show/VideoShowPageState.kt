/*
 * Show page state: Loading until page data arrives, then Content with the page, its config, an
 * optional share URL and the feedback switch.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

sealed interface VideoShowPageState {
    data object Loading : VideoShowPageState

    /**
     * isRefreshing defaults to false, so new content is not shown as refreshing unless it is set.
     */
    data class Content(
        val shareUrl: String?,
        val isFeedbackEnabled: Boolean,
        val pageData: AmaliaVideoPageData,
        val config: AmaliaVideoPageConfig,
        val isRefreshing: Boolean = false,
    ) : VideoShowPageState
}
