/*
 * Poster tile with required image URL, link and teaser metadata; only the title may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoPosterData(
    val id: String,
    val title: String?,
    val imageUrl: String,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoTileComponent
