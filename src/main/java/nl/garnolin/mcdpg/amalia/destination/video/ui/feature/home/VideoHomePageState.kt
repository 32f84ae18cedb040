/*
 * Models the video home screen as either a loading state or a content state, both carrying the
 * toolbar image resource and page config. Top-level declarations here share one JVM facade class
 * with the preview file.
 */
@file:JvmMultifileClass
@file:JvmName("VideoHomePageStateKt")

package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData

sealed class VideoHomePageState(
    open val toolbarImage: Int,
    open val pageConfig: AmaliaVideoPageConfig,
) {
    data class Loading(
        override val toolbarImage: Int,
        override val pageConfig: AmaliaVideoPageConfig
    ) : VideoHomePageState(toolbarImage, pageConfig)

    data class Content(
        override val toolbarImage: Int,
        override val pageConfig: AmaliaVideoPageConfig,
        val pageData: AmaliaVideoPageData,
        val isFeedbackEnabled: Boolean,
        val showFeedbackDialog: Boolean,
        val isRefreshing: Boolean = false
    ) : VideoHomePageState(toolbarImage, pageConfig)
}

/**
 * Inside the getter, the smart cast makes isRefreshing resolve to the Content member, because
 * members win over extensions, so it does not recurse. Loading always reports false.
 */
val VideoHomePageState.isRefreshing: Boolean
    get() = if (this is VideoHomePageState.Content) isRefreshing else false
