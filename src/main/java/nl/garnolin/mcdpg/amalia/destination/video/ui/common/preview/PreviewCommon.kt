/*
 * Defines fixed video model values built from shared text and one internal link, which the tile
 * values in this package reuse; each is a getter, so every read constructs a new object.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoNavLink
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTagData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoTeaserMetaData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoWallType

val previewVideoInternalLink get() = AmaliaVideoNavLink.Internal("https://publisher.example/")

val previewVideoPageConfig get() = AmaliaVideoPageConfig(AmaliaVideoMountpoint.PLAY, AmaliaVideoWallType.MID_FORM)

/**
 * Reads previewVideoInternalLink, so each tag gets its own freshly built link rather than a shared
 * instance.
 */
val previewVideoTagData get() = AmaliaVideoTagData("iconName", AmaliaLoremIpsum.short, previewVideoInternalLink)

val previewVideoTeaserMetaData get() = AmaliaVideoTeaserMetaData(
    AmaliaVideoTeaserMetaData.Type.VideoItem,
    "Jane Doe",
    null,
    AmaliaVideoTeaserMetaData.ListType.Unknown
)
