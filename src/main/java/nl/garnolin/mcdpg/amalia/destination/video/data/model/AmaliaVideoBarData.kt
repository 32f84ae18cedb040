package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * isPlaying defaults to false and authMarkerType to None. The duration is an already formatted
 * string.
 */
internal data class AmaliaVideoBarData(
    override val id: String,
    override val title: String,
    val duration: String,
    override val imageUrl: String,
    override val isPlaying: Boolean = false,
    override val link: AmaliaVideoNavLink,
    override val teaserMetaData: AmaliaVideoTeaserMetaData,
    override val authMarkerType: AmaliaVideoAuthType = AmaliaVideoAuthType.None,
) : AmaliaVideoTileComponent
