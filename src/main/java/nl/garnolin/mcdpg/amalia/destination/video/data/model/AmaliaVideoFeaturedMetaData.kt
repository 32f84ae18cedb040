/*
 * Groups a title, description and publication date, all plain strings, with immutable lists of
 * link bars and tags into one AmaliaVideoFeaturedComponent.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.collections.immutable.ImmutableList

data class AmaliaVideoFeaturedMetaData(
    val title: String,
    val description: String,
    val publicationDate: String,
    val linkBars: ImmutableList<AmaliaVideoLinkBarData>,
    val tags: ImmutableList<AmaliaVideoTagData>,
) : AmaliaVideoFeaturedComponent
