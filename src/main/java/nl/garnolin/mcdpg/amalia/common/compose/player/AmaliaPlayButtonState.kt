package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize

/** What the play button shows; a playing item that can't pause shows stop. */
sealed interface AmaliaPlayButtonState {
    object Idle : AmaliaPlayButtonState
    object Loading : AmaliaPlayButtonState
    data class Playing(val canPause: Boolean) : AmaliaPlayButtonState
    object Replay : AmaliaPlayButtonState
}

/** The corner of the play button in each state. */
data class AmaliaPlayButtonRadii(
    val idleState: CornerSize,
    val loadingState: CornerSize,
    val playingState: CornerSize,
    val replayState: CornerSize,
)
