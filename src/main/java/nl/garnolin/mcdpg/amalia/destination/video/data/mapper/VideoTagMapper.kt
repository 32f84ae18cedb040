/*
 * Converts a tag into the video tag model, copying the icon, defaulting a missing title to empty
 * and mapping the link through the nav link mapper.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Tag
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData

internal class VideoTagMapper(private val navLinkMapper: VideoNavLinkMapper) {
  fun map(tag: Tag): AmaliaVideoTagData = AmaliaVideoTagData(
    icon = tag.icon,
    title = tag.title.orEmpty(),
    link = navLinkMapper.mapToDomain(tag.link)
  )
}
