package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Carousel wrapping AmaliaVideoTileComponents.
 */
data class AmaliaPeldeRioData(
    val header: AmaliaVideoSectionHeaderData?,
    val items: List<AmaliaVideoTileComponent>,
) : AmaliaVideoSectionComponent
