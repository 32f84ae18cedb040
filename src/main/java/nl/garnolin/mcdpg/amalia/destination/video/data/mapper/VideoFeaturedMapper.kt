/*
 * Converts one featured server component of a page into its domain model. Hero, meta data and
 * production components are converted; any other component gives null, which callers can skip.
 * Missing texts become empty strings, and links pass through VideoNavLinkMapper. Link bars and
 * tags go to the section and tag mappers, and pageConfig is passed on to the hero and to every
 * link bar.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MetaDataComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ProductionComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/** Maps a page's featured components: the hero, the playing video's meta data and the production itself; others give null. */
internal class VideoFeaturedMapper(
    private val videoSettings: AmaliaDestinationVideoDataSettings,
    private val navLinkMapper: VideoNavLinkMapper,
    private val sdkSettings: AmaliaSdkSettings,
    private val sectionMapper: VideoSectionMapper,
    private val tagMapper: VideoTagMapper,
) {
    /**
     * Hero type matching ignores case against the enum entry names, and a null or unknown heroType
     * falls back to Unknown, because equals with a null argument is false for every entry. The
     * hero's title defaults to empty, but listTitle keeps the raw, possibly null, title. The
     * component name is lowercased for tracking. A call to action without a link still maps, to an
     * internal link to an empty path. For autoPlayNextLink, as? turns an external or podcast-show
     * link into null, so only internal links remain.
     */
    fun map(featured: Component, pageConfig: AmaliaVideoPageConfig): AmaliaVideoFeaturedComponent? = when (featured) {
        is HeroComponent -> AmaliaVideoHeroData(
            id = featured.id,
            urn = featured.urn.orEmpty(),
            title = featured.title.orEmpty(),
            description = featured.description.orEmpty(),
            posterImageUrl = featured.image?.buildUrl().orEmpty(),
            callToActionText = featured.callToAction?.title,
            callToActionLink = featured.callToAction?.let { navLinkMapper.mapToDomain(it) },
            teaserMetaData = AmaliaVideoTeaserMetaData(
                type = AmaliaVideoTeaserMetaData.Type.VideoSeries,
                componentName = featured.componentName.name.lowercase(),
                listTitle = featured.title,
                listType = AmaliaVideoTeaserMetaData.ListType.Unknown,
            ),
            videoUrl = featured.videoUrl,
            productionCount = featured.productionCount,
            pushEnabled = featured.pushEnabled,
            favouriteEnabled = featured.favouriteEnabled,
            backgroundImage = featured.backgroundImage,
            videoThumbnail = featured.videoThumbnail,
            pageConfig = pageConfig,
            type = AmaliaVideoHeroData.Type.entries.firstOrNull { it.name.equals(featured.heroType, ignoreCase = true) }
                ?: AmaliaVideoHeroData.Type.Unknown,
        )
        is MetaDataComponent -> AmaliaVideoFeaturedMetaData(
            title = featured.title.orEmpty(),
            description = featured.description.orEmpty(),
            publicationDate = featured.publicationDate.orEmpty(),
            linkBars = featured.linkBars.map { sectionMapper.mapLinkBar(it, pageConfig) }.toImmutableList(),
            tags = featured.tags.map { tagMapper.map(it) }.toImmutableList(),
        )
        is ProductionComponent -> AmaliaVideoProductionData(
            productionId = featured.productionId,
            liveEvent = featured.liveEvent?.let { AmaliaVideoLiveEventData(it.startDateTimestampMs, it.endDateTimestampMs) },
            autoPlayNextLink = featured.autoPlayNextLink?.let { navLinkMapper.mapToDomain(it) as? AmaliaVideoNavLink.Internal },
        )
        else -> null
    }
}
