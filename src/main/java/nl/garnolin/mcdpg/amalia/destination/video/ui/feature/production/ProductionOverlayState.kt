package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData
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
