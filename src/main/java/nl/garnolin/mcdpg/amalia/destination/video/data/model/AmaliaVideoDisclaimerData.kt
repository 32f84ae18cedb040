package nl.garnolin.mcdpg.amalia.destination.video.data.model

/**
 * Section component that holds only a plain-text disclaimer.
 */
internal data class AmaliaVideoDisclaimerData(
    val text: String,
) : AmaliaVideoSectionComponent
