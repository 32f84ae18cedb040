/*
 * Builds the video page model from a fetched component by handing tags, featured items, sections
 * and metadata to the four injected mappers. Fields are read only when the component is a
 * PageComponent. For any other component, title, navigation items and metadata come out null,
 * while featured and sections come out as empty immutable lists.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSectionComponent
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

internal class VideoPageMapper(
    private val featuredMapper: VideoFeaturedMapper,
    private val sectionMapper: VideoSectionMapper,
    private val metaMapper: VideoMetaMapper,
    private val tagMapper: VideoTagMapper,
) {
    /**
     * Featured items and sections whose mappers return null are dropped. Each content entry maps
     * to a list of section components, and flatten joins these in order, so entries giving two and
     * three components become one list of five. Favourites are passed only to the section mapper.
     */
    fun map(component: Component, pageConfig: AmaliaVideoPageConfig, favourites: List<Favourite> = emptyList()): AmaliaVideoPageData = AmaliaVideoPageData(
        title = (component as? PageComponent)?.title,
        topNavigationItems = (component as? PageComponent)?.topNavigationItems?.map { tagMapper.map(it) }?.toImmutableList(),
        featured = (component as? PageComponent)?.featured?.mapNotNull { featuredMapper.map(it, pageConfig) }?.toImmutableList()
            ?: emptyList<AmaliaVideoFeaturedComponent>().toImmutableList(),
        sections = (component as? PageComponent)?.content?.mapNotNull { sectionMapper.map(it, favourites, pageConfig) }
            ?.flatten()
            ?.toImmutableList() ?: emptyList<AmaliaVideoSectionComponent>().toImmutableList(),
        metaData = (component as? PageComponent)?.meta?.let { metaMapper.map(it) },
    )
}
