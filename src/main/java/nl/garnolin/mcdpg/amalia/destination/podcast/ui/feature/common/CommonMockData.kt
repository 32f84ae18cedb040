package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.dummyPodcastEpisode

/** Sample data for the destination's previews. */
object CommonMockData {
    val episode = dummyPodcastEpisode(showDescription = true)
}
