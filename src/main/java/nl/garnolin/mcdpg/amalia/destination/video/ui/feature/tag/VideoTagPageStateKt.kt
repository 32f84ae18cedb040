/*
 * Supplies a sample Content state built from shared preview grid-list and hero data, and JvmName
 * fixes the generated Java class name for this file's top-level members to VideoTagPageStateKt.
 */
@file:JvmName("VideoTagPageStateKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag

import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData

/**
 * Declared with a getter, so each access builds a new Content whose isRefreshing is false.
 */
internal val previewVideoTagPageContentState: VideoTagPageState.Content
    get() = VideoTagPageState.Content(
        pageData = AmaliaVideoPageData(
            "Tag Page",
            persistentListOf(previewVideoGridListData),
            persistentListOf(previewVideoHeroData),
        ),
    )
