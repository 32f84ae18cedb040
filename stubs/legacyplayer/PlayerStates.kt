// Stand-in for the legacy video player's states (see AdVideoView.kt).
package nl.garnolin.mcdpg.amalia.player.legacy.state.model

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

/** Where the ad is: fetched, buffering, ready (playing), completed, failed, or nothing yet. */
sealed interface AdState {
    data object Idle : AdState
    data object Fetching : AdState
    data object Buffering : AdState
    data object Ready : AdState
    data object Completed : AdState
    data class Error(val exception: Exception) : AdState
}

/** What the player holds now. */
data class ContentState(val mediaSource: AdMediaSource?)
