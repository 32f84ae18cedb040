/*
 * Carries one HTML string as an AmaliaVideoSectionComponent.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaVideoDisclaimerData(
    val html: String,
) : AmaliaVideoSectionComponent
