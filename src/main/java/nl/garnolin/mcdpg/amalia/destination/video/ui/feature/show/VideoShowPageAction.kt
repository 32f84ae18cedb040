/*
 * Defines the closed set of user events the video show page sends through one callback, so
 * handlers can match every case.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

internal sealed interface VideoShowPageAction {
    /**
     * The tracking data defaults to null, so a link click can be reported without click details.
     */
    data class LinkClick(
        val link: AmaliaVideoNavLink,
        val data: ItemClickData? = null,
    ) : VideoShowPageAction

    data object BackClick : VideoShowPageAction
    data object Refresh : VideoShowPageAction
    data object FeedbackClick : VideoShowPageAction
    data class ShareClick(val url: String) : VideoShowPageAction
}
