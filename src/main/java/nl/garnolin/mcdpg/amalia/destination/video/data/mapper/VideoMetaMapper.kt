/*
 * Turns page metadata into the video meta model. Each missing text field except the canonical URL
 * is replaced with an empty string.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.assets.Meta
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMetaData

internal class VideoMetaMapper() {

    /**
     * The canonical URL is copied without a fallback; all other fields fall back to an empty
     * string when null.
     */
    fun map(meta: Meta): AmaliaVideoMetaData =
        AmaliaVideoMetaData(
            canonicalUrl = meta.canonicalUrl,
            category = meta.pageCategory ?: "",
            navPath = meta.pageNavpath ?: "",
            screenName = meta.pageScreenName ?: "",
            type = meta.pageType ?: "",
            worldIdentifier = meta.pageWorldIdentifier ?: "",
            title = meta.title ?: "",
        )
}
