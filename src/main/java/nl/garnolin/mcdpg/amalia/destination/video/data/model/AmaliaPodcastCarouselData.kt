/*
 * A titled carousel that holds podcast show tiles, used as a video section.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

data class AmaliaPodcastCarouselData(
    val title: String,
    val items: List<AmaliaPodcastShowData>,
) : AmaliaVideoSectionComponent
