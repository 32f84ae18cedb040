package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.collections.immutable.persistentListOf

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview.getPreviewVideoProductionData
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

/**
 * Preview fixture with one grid list and one featured item.
 */
internal fun getPreviewProductionOverlayContentState(): ProductionOverlayState.Content = ProductionOverlayState.Content(
    data = AmaliaVideoPageData(
        title = "Production Page",
        pageContents = persistentListOf(
            getPreviewVideoGridListData(),
        ),
        featuredContent = persistentListOf(
            getPreviewVideoFeaturedMetaData(),
        ),
    ),
    videoData = getPreviewProductionOverlayVideoData(),
)

internal fun getPreviewProductionOverlayVideoData(): ProductionOverlayState.Content.VideoData = ProductionOverlayState.Content.VideoData(
    mediaSource = MyChannelsMediaSource(),
    videoData = getPreviewVideoProductionData(),
)

/**
 * Only Content carries a refresh flag, so every other state reads false. After the smart cast,
 * isRefreshing resolves to Content's member, which wins over this extension, so it does not
 * recurse.
 */
internal val ProductionOverlayState.isRefreshing: Boolean get() = this is ProductionOverlayState.Content && this.isRefreshing
