/*
 * Aggregates one video page: an optional title, required sections, and optional featured items,
 * metadata and navigation tags. Featured defaults to an empty list, while metaData and
 * topNavigationItems default to null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AmaliaVideoPageData(
    val title: String?,
    val sections: ImmutableList<AmaliaVideoSectionComponent>,
    val featured: ImmutableList<AmaliaVideoFeaturedComponent> = persistentListOf(),
    val metaData: AmaliaVideoMetaData? = null,
    val topNavigationItems: ImmutableList<AmaliaVideoTagData>? = null,
)
