/*
 * Builds one fixed Content state for previews, filled with sample sections, a single featured hero
 * item and a play-mountpoint, mid-form page config. Its declaration compiles into the same
 * VideoHomePageStateKt JVM class as the state types.
 */
@file:JvmMultifileClass
@file:JvmName("VideoHomePageStateKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType
import nl.garnolin.mcdpg.amalia.destination.video.ui.R
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoHeroData

/**
 * Leaves isRefreshing at its false default and keeps the feedback dialog closed while feedback is
 * enabled, so the state describes settled content with no refresh and no open dialog.
 */
val previewVideoHomePageState =
    VideoHomePageState.Content(
        toolbarImage = R.drawable.mcdpg_video_destination_ic_play,
        pageData = AmaliaVideoPageData(
            title = AmaliaLoremIpsum.short,
            sections =
            persistentListOf(
                previewPeldeRioData,
                previewVideoBannerData,
                previewVideoGridListData
            ),
            featured = persistentListOf(previewVideoHeroData)
        ),
        pageConfig = AmaliaVideoPageConfig(
            mountpoint = AmaliaVideoMountpoint.PLAY,
            wallType = AmaliaVideoWallType.MID_FORM
        ),
        isFeedbackEnabled = true,
        showFeedbackDialog = false
    )
