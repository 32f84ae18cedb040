/*
 * Holds the playlist embed's UI state and the slug that names which playlist to show. Every field
 * has a default, so a state exists before the playlist loads, and the view model fills it in by
 * copying. The preview instance shows a loaded playlist a third of the way into a half-hour
 * episode: 600_000 of 1_800_000 ms.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/** The podcast playlist that an embed shows, named by its slug. */
data class PodcastPlaylistSlug(val value: String) {
    /**
     * Returns the bare slug, so string templates and logs show the value without the wrapper.
     */
    override fun toString() = value
}

data class PodcastPlaylistEmbedState(
    val imageUrl: String? = null,
    val title: String = "",
    val isAboutShown: Boolean = false,
    val description: String = "",
    val isPlaylistLoaded: Boolean = false,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList(),
    val durationMillis: Long = 0,
    val positionMillis: Long = 0,
    val isSeekEnabled: Boolean = false,
    val bufferFraction: Float = 0f,
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val isDurationVisible: Boolean = false,
)

internal object MockPodcastPlaylistEmbedState {
    val default = PodcastPlaylistEmbedState(
        title = "Podcast",
        description = "Description",
        isPlaylistLoaded = true,
        episodeItems = listOf(PodcastPlaylistItemData("1", "Episode", 1_800_000, true)),
        durationMillis = 1_800_000,
        positionMillis = 600_000,
        isSeekEnabled = true,
        isDurationVisible = true,
    )
}
