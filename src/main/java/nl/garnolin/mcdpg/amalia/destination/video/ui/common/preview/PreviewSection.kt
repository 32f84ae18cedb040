/*
 * Sample section data for Compose previews, assembled from shared samples such as
 * previewVideoTeaserMetaData and previewVideoPageConfig. Each sample is a property getter, so
 * every read builds a fresh object instead of sharing one instance. The carousel and grid samples
 * repeat a single tile sample, so all their items are equal.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.preview

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaPeldeRioData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoBannerData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoGridListData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoHeroData
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoSectionHeaderData

/** Section samples for previews, built from the tile samples. */
val previewVideoSectionHeaderData get() = AmaliaVideoSectionHeaderData(AmaliaLoremIpsum.short, null, null, null, previewVideoTeaserMetaData)

/**
 * Five equal copies of previewVideoResponseTileData under the sample header.
 */
val previewPeldeRioData get() = AmaliaPeldeRioData(previewVideoSectionHeaderData, List(5) { previewVideoResponseTileData })

/**
 * Six equal square samples: two full rows in a 3-column grid.
 */
val previewVideoGridListData get() = AmaliaVideoGridListData(previewVideoSectionHeaderData, List(6) { previewVideoSquareData })

/**
 * Only a Medium image URL is given. A banner provider asked for another size finds no entry in
 * this map.
 */
val previewVideoBannerData
    get() = AmaliaVideoBannerData(
        "id", mapOf(AmaliaVideoBannerData.ImageSize.Medium to "https://publisher.example/placeholder.jpg"),
        AmaliaLoremIpsum.short, previewVideoInternalLink, previewVideoTeaserMetaData,
    )

/**
 * No call-to-action text or link, so a hero drawn from this sample shows no button. Favourites and
 * push are both enabled, so the star and bell appear when their features are on.
 */
val previewVideoHeroData
    get() = AmaliaVideoHeroData(
        id = "id", urn = "urn", title = AmaliaLoremIpsum.short, description = AmaliaLoremIpsum.short,
        posterImageUrl = "https://publisher.example/placeholder.jpg", callToActionText = null, callToActionLink = null,
        teaserMetaData = previewVideoTeaserMetaData, videoUrl = null, productionCount = 10, pushEnabled = true, favouriteEnabled = true,
        backgroundImage = null, videoThumbnail = null, pageConfig = previewVideoPageConfig, type = AmaliaVideoHeroData.Type.Show,
    )

val previewVideoFeaturedMetaData
    get() = nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoFeaturedMetaData(
        AmaliaLoremIpsum.short, AmaliaLoremIpsum.short, "", kotlinx.collections.immutable.persistentListOf(),
        kotlinx.collections.immutable.persistentListOf(previewVideoTagData),
    )

/**
 * Only the id is set; the other two fields are null.
 */
val previewVideoProductionData get() = nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoProductionData("id", null, null)
