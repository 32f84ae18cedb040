package ad.video.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of a video ad that its player reports and its controls show; play, pause and mute go
 * to the player.
 */
class VideoState {
    val imaView: MutableState<ImaVideoView?> = mutableStateOf(null)
    val loaded: MutableState<Boolean> = mutableStateOf(false)
    val playing: MutableState<Boolean> = mutableStateOf(false)
    val paused: MutableState<Boolean> = mutableStateOf(false)
    val ended: MutableState<Boolean> = mutableStateOf(false)
    val muted: MutableState<Boolean> = mutableStateOf(false)
    /** The player's view is shown (its window and it are visible). */
    val visible: MutableState<Boolean> = mutableStateOf(false)
    /** The player's view is on screen, as its layout last placed it. */
    val inView: MutableState<Boolean> = mutableStateOf(false)
    val clickable: MutableState<Boolean> = mutableStateOf(false)
    val skippable: MutableState<Boolean> = mutableStateOf(false)
    val remainingMillis: MutableLongState = mutableLongStateOf(0L)

    val isReady get() = loaded
    val isPlaying get() = playing
    val isPaused get() = paused
    val isEnded get() = ended
    val isMuted get() = muted
    val isVisible get() = visible

    fun play() {
        imaView.value?.resume()
    }

    fun pause() {
        imaView.value?.pause()
    }

    fun mute() {
        muted.value = true
    }

    fun unmute() {
        muted.value = false
    }
}
