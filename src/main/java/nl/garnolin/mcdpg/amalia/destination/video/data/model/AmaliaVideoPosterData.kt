package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * A tile component whose link and teaserMetaData are required, while label may be null.
 */
internal data class AmaliaVideoPosterData(
    val showId: String,
    val label: String?,
    val imageUrl: String,
    val link: AmaliaVideoNavLink,
    val teaserMetaData: AmaliaVideoTeaserMetaData,
) : AmaliaVideoTileComponent
