/*
 * Models what the production overlay shows: either a loading state or content holding the page
 * data, optional video data and a refresh flag. VideoData pairs a media source with its production
 * data. Preview builders assemble a Content from shared preview fixtures, and an extension
 * property reads the refresh flag from any state.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.previewVideoProductionData
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

internal sealed interface ProductionOverlayState {
    data object Loading : ProductionOverlayState

    data class Content(
        val pageData: AmaliaVideoPageData,
        val videoData: VideoData?,
        val isRefreshing: Boolean = false,
    ) : ProductionOverlayState {
        data class VideoData(
            val mediaSource: MyChannelsMediaSource,
            val productionData: AmaliaVideoProductionData,
        )
    }
}

internal fun getPreviewProductionOverlayContentState(): ProductionOverlayState.Content = ProductionOverlayState.Content(
    pageData = AmaliaVideoPageData(
        title = "Production Page",
        sections = persistentListOf(
            previewVideoGridListData,
        ),
        featured = persistentListOf(
            previewVideoFeaturedMetaData,
        ),
    ),
    videoData = getPreviewProductionOverlayVideoData(),
)

internal fun getPreviewProductionOverlayVideoData(): ProductionOverlayState.Content.VideoData = ProductionOverlayState.Content.VideoData(
    mediaSource = MyChannelsMediaSource(),
    productionData = previewVideoProductionData,
)

/**
 * Loading always reports false; only Content can report true, through its own flag, which defaults
 * to false.
 */
internal val ProductionOverlayState.isRefreshing: Boolean get() = this is ProductionOverlayState.Content && this.isRefreshing
