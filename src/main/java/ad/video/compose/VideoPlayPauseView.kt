/*
 * Renders a fading play/pause button over a native ad video, driven by the shared VideoState. The
 * state's playing, muted, visible, loaded and ended holders feed PlayPauseRules.isHidden through a
 * derived state, so the button fades in or out as playback changes. A click pauses when the video
 * is both playing and visible, and plays otherwise. The icon uses the same test, so it shows the
 * action a click will take.
 */
package ad.video.compose

import ad.resources.R
import ad.video.player.VideoState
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.Color
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class VideoPlayPauseView(
    private val videoPlayPause: NativeAdModel.VideoPlayPause,
    private val playPauseState: VideoState,
    private val testTag: String,
) : BaseAdViewModel() {

    @Composable
    override fun composedView(modifier: Modifier) {

        // Each remember keeps the state holder object itself, not a snapshot of its value, so
        // every .value read below stays live and can trigger recomposition.
        val isPlaying = remember { playPauseState.playing }
        val isMuted = remember { playPauseState.muted }
        val isVisible = remember { playPauseState.visible }
        val isLoaded = remember { playPauseState.loaded }
        val isEnded = remember { playPauseState.ended }

        // derivedStateOf recalculates whenever any of the five values read inside it changes, but
        // it only invalidates readers when the resulting Boolean flips. A mute change that leaves
        // the button hidden therefore causes no recomposition here.
        val isVisibilityChanged by remember {
            derivedStateOf {
                PlayPauseRules.isHidden(
                    videoPlayPause.displayType,
                    isPlaying.value,
                    isMuted.value,
                    isVisible.value,
                    isLoaded.value,
                    isEnded.value
                )
            }
        }

        // The button is shown only while isHidden returns false, and it fades in and out instead
        // of switching at once.
        AnimatedVisibility(visible = !isVisibilityChanged,
            enter = fadeIn(),
            exit = fadeOut(),
            content = {
                MaterialTheme {
                    val buttonColors = ButtonDefaults.buttonColors(
                        containerColor = toComposeColor(Color.defaultColor())
                    )

                    // Zero content padding lets the image fill the button. Width and height
                    // modifiers are added only when the model gives them; otherwise the button
                    // keeps its default size.
                    Button(
                        contentPadding = PaddingValues(0.dp),
                        modifier = modifier
                            .padding(
                                start = videoPlayPause.margin.start.dp,
                                top = videoPlayPause.margin.top.dp,
                                end = videoPlayPause.margin.end.dp,
                                bottom = videoPlayPause.margin.bottom.dp
                            )
                            .then(videoPlayPause.size?.width?.let { Modifier.width(it.toDouble().dp) } ?: Modifier)
                            .then(videoPlayPause.size?.height?.let { Modifier.height(it.toDouble().dp) } ?: Modifier)
                            .testTag(testTag),
                        onClick = {
                            if (isPlaying.value && isVisible.value) playPauseState.pause()
                            else playPauseState.play()
                        },
                        colors = buttonColors,
                        elevation = null,
                        content = {
                            val painter = if (isPlaying.value && isVisible.value) {
                                // Chosen while playing and visible, matching the case where the
                                // click calls pause.
                                iconPainter(videoPlayPause.pauseIcon, R.drawable.baseline_pause_24)
                            } else {
                                iconPainter(videoPlayPause.playIcon, R.drawable.baseline_play_arrow_24)
                            }

                            Image(
                                painter = painter,
                                contentDescription = "Play/Pause button",
                                modifier = modifier
                                    .fillMaxSize()
                                    .padding(0.dp)
                            )
                        },
                    )
                }
            }
        )
    }

}
