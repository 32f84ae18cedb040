/*
 * Declares the actions the home page sends to its handler, plus a sample config and page data for
 * previews.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.ItemClickData

/** What the user does on the home page. */
sealed interface VideoHomePageAction {
    data object BackClick : VideoHomePageAction
    /**
     * Tracking data defaults to null, so a link tapped outside a tracked tile still makes an
     * action.
     */
    data class LinkClick(val link: AmaliaVideoNavLink, val data: ItemClickData? = null) : VideoHomePageAction
    data object DismissFeedbackDialog : VideoHomePageAction
    data object FeedbackClick : VideoHomePageAction
    data object PullRefresh : VideoHomePageAction
}

/** The home page's preview samples. */
internal object VideoHomePageConfig {
    /**
     * Sample config fixed to the PLAY mountpoint and the MID_FORM wall type.
     */
    val PREVIEW = AmaliaVideoPageConfig(AmaliaVideoMountpoint.PLAY, AmaliaVideoWallType.MID_FORM)
}

/**
 * Sample page data with a short placeholder title and an empty section list, so there is nothing
 * to lay out below the title.
 */
internal val PREVIEW = AmaliaVideoPageData(title = AmaliaLoremIpsum.short, sections = persistentListOf())
