/*
 * Holds what the single-episode embed draws; every field has a default, so the embed renders
 * before the episode loads.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

/** What a single-episode podcast embed shows. */
data class PodcastSingleEmbedState(
    val imageUrl: String? = null,
    val episodeTitle: String = "",
    val episodeSubtitle: String = "",
    val buffer: Float = 0f,
    val positionMillis: Long = 0,
    val durationMillis: Long = 0,
    val appInForegroundState: Boolean = true,
    val isLive: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val isBookmarked: Boolean = false,
    val playState: PlayState = PlayState.Idle,
) {
    /**
     * There is no Replay constant, so the view model shows a completed episode as Idle.
     */
    enum class PlayState { Idle, Loading, Playing }
}
