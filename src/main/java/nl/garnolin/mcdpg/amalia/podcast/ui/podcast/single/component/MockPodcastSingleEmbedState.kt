/*
 * Supplies one fixed PodcastSingleEmbedState for previews: an episode at ten of thirty minutes
 * (600000 of 1800000 ms), half buffered, with a bundled drawable as image.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import nl.garnolin.mcdpg.amalia.podcast.ui.R

internal object MockPodcastSingleEmbedState {
    val default = PodcastSingleEmbedState(
        imageUrl = "android.resource://com.mecom.destentor.nl/${R.drawable.mcdpg_ic_premium_game}",
        episodeTitle = "Title",
        episodeSubtitle = "Subtitle",
        buffer = 0.5F,
        positionMillis = 600000,
        durationMillis = 1800000,
        appInForegroundState = true,
    )
}
