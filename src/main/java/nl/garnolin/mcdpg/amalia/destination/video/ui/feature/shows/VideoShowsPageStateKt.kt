/*
 * Supplies a sample content state for previews and a refresh flag readable from any shows page
 * state.
 */
@file:JvmName("VideoShowsPageStateKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoPosterData

/**
 * A getter, so each read builds a new state whose single grid section holds ten copies of one
 * preview poster.
 */
internal val previewVideoShowsPageContentState: VideoShowsPageState.Content
    get() = VideoShowsPageState.Content(
        AmaliaVideoPageData(
            title = "Shows Page",
            sections = persistentListOf(previewVideoGridListData.copy(items = List(10) { previewVideoPosterData }))
        )
    )

/**
 * Loading carries no refresh flag, so it reads as false.
 */
internal val VideoShowsPageState.isRefreshing get() = if (this is VideoShowsPageState.Content) isRefreshing else false
