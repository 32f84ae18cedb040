package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Grid wrapping AmaliaVideoTileComponents.
 */
data class AmaliaVideoGridListData(
    val header: AmaliaVideoSectionHeaderData?,
    val items: List<AmaliaVideoTileComponent>,
) : AmaliaVideoSectionComponent
