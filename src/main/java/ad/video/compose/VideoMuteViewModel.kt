/*
 * Renders a fading mute/unmute button for a video ad, with its visibility and icon driven by the
 * shared VideoState. The composable remembers the player's state holders. It combines them with
 * the ad's hidePlayPauseMuteButtonOnPlay setting into one hide flag and shows the button only
 * while that flag is false. A click calls mute or unmute on the same VideoState, which in turn
 * flips the icon through isMuted. Margins, optional size and icons all come from the
 * NativeAdModel.VideoMute.
 */
package ad.video.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import icons.PlayIconResources
import ad.video.player.VideoState

/**
 * Takes the ad's mute-button settings, the player state it both reads and changes, and a tag put
 * on the button for UI tests.
 */
class VideoMuteViewModel(
    private val nativeAdModel: NativeAdModel.VideoMute,
    private val videoState: VideoState,
    private val testTag: String
) : BaseAdViewModel() {

    /**
     * Each helper only reads .value, but calling one inside derivedStateOf or the composable body
     * subscribes that scope to the state, so a change triggers recomputation or recomposition.
     */
    private companion object {
        fun isVideoMuted(isMuted: MutableState<Boolean>) = isMuted.value
        fun isVideoPlaying(isPlaying: MutableState<Boolean>) = isPlaying.value
        fun isVideoEnded(isEnded: MutableState<Boolean>) = isEnded.value
        fun isVideoPaused(isPaused: MutableState<Boolean>) = isPaused.value
        fun isVideoReady(isReady: MutableState<Boolean>) = isReady.value
        fun isVideoVisible(isVisible: MutableState<Boolean>) = isVisible.value
        private fun isMutedState(isMuted: State<Boolean>) = isMuted.value
    }

    @Composable
    override fun composedView(modifier: Modifier) {
        // remember has no keys, so each holder is fetched from videoState once; because videoState
        // is a constructor value these stay the same objects, and later .value reads still see
        // live changes.
        val isMuted = remember { this.videoState.isMuted }
        val isVideoEnded = remember { this.videoState.isEnded }
        val isVideoPause = remember { this.videoState.isPaused }
        val isVideoReady = remember { this.videoState.isReady }
        val isVideoVisible = remember { this.videoState.isVisible }
        val isVideoPlaying = remember { this.videoState.isPlaying }
        // When true, the mute button is hidden
        val showPlayButton = remember {
            // derivedStateOf reruns only when a state read inside it changes, and its readers
            // recompose only when the resulting Boolean actually flips.
            derivedStateOf {
                shouldHideMuteButton(
                    this.nativeAdModel.hidePlayPauseMuteButtonOnPlay,
                    isVideoEnded(isVideoEnded),
                    isVideoPaused(isVideoPause),
                    isVideoReady(isVideoReady),
                    isVideoVisible(isVideoVisible),
                    isVideoPlaying(isVideoPlaying)
                )
            }
        }

        // Visible exactly when the derived hide flag is false; a change fades the button in or
        // out.
        AnimatedVisibility(
            visible = if (isMutedState(showPlayButton)) false else true,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            MaterialTheme {
                // Each margin side becomes dp padding. A null size, width or height adds an empty
                // Modifier, which leaves that dimension unconstrained: for example, width 48 with
                // no height gives a 48.dp wide button of default height. Zero content padding and
                // null elevation let the image fill the button.
                Button(
                    onClick = {
                        if (isVideoMuted(isMuted)) {
                            videoState.unmute()
                        } else {
                            videoState.mute()
                        }
                    },
                    modifier = modifier
                        .padding(
                            start = nativeAdModel.margin.left.dp,
                            top = nativeAdModel.margin.top.dp,
                            end = nativeAdModel.margin.right.dp,
                            bottom = nativeAdModel.margin.bottom.dp
                        )
                        .then(
                            nativeAdModel.size?.width?.let { Modifier.width(it.toDouble().toFloat().dp) }
                                ?: Modifier
                        )
                        .then(
                            nativeAdModel.size?.height?.let { Modifier.height(it.toDouble().toFloat().dp) }
                                ?: Modifier
                        )
                        .testTag(testTag),
                    elevation = null,
                    contentPadding = PaddingValues(0.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = toComposeColor(Color.buttonBackground())
                    )
                ) {
                    // The icon reads the same isMuted state and changes with it; iconPainter
                    // receives the ad's own icon together with a PlayIconResources icon.
                    Image(
                        painter = if (isVideoMuted(isMuted)) iconPainter(
                            nativeAdModel.mutedIcon,
                            PlayIconResources.muted
                        )
                        else iconPainter(
                            nativeAdModel.unmutedIcon,
                            PlayIconResources.unmuted
                        ),
                        contentDescription = "Mute/Unmute button",
                        modifier = modifier.fillMaxSize()
                            .padding(0.dp)
                    )
                }
            }
        }
    }
}
