package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * iconName may be null; text and link are always required.
 */
data class AmaliaVideoTagData(
    val iconName: String?,
    val text: String,
    val link: AmaliaVideoNavLink,
)
