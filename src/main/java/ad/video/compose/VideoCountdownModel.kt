/*
 * Renders a video ad's countdown text and shows or hides it from the player state. composedView
 * reads the observable fields of VideoState, derives a hidden flag through PlayPauseRules and a
 * formatted time from the remaining milliseconds, then fades CountdownTimer in or out.
 * CountdownTimer passes the text to a TextViewModel and applies the ad's optional width and height
 * in dp.
 */
package ad.video.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import ad.video.player.VideoState
import java.util.concurrent.TimeUnit

    class VideoCountdownModel(
        private val nativeAdModel: NativeAdModel.VideoCountdown,
        private val videoState: VideoState
    ) : BaseAdViewModel() {

        @Composable
        private fun CountdownTimer(modifier: Modifier, text: String) {
            val textViewModel = TextViewModel(nativeAdModel, text)
            // Each dimension that is set is chained after the caller's modifier, so a missing
            // width or height leaves that axis to the caller.
            var size = modifier
            val businessSize = nativeAdModel.size
            if (businessSize != null) {
                val w = businessSize.width
                if (w != null) {
                    val width = w.toDouble()
                    size = size.then(Modifier.width(width.dp))
                }
                val h = businessSize.height
                if (h != null) {
                    val height = h.toDouble()
                    size = size.then(Modifier.height(height.dp))
                }
            }
            textViewModel.composedView(size)
        }

        private fun formatMillis(milliSeconds: Long): String {
            val countdownText: String
            // Each unit is reduced modulo the next larger one: 3,725,000 ms gives 1 hour, 2
            // minutes and 5 seconds, so the text is "1:02:05", while 65,000 ms gives "01:05".
            val hours = TimeUnit.MILLISECONDS.toHours(milliSeconds).toInt() % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds).toInt() % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds).toInt() % 60
            countdownText = if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else if (minutes > 0) {
                String.format("%02d:%02d", minutes, seconds)
            } else if (seconds >= 0) {
                String.format("00:%02d", seconds)
            } else {
                ""
            }
            return countdownText
        }

        @Composable
        override fun composedView(modifier: Modifier) {
            // The state holders are captured once, so the derivedStateOf blocks below recompute
            // only when a value they read changes.
            val remainingMillis = remember { videoState.remainingMillis }
            val loaded = remember { videoState.loaded }
            val ended = remember { videoState.ended }
            val clickable = remember { videoState.clickable }
            val skippable = remember { videoState.skippable }
            val playing = remember { videoState.playing }

            val muted = remember {
                derivedStateOf { PlayPauseRules.mutedFor(nativeAdModel.visibilityRule, loaded.value, ended.value, clickable.value, skippable.value, playing.value) }
            }
            val countdown = remember {
                derivedStateOf { formatMillis(remainingMillis.longValue) }
            }

            // The timer is visible only while the derived flag is false, and it fades on each
            // change.
            AnimatedVisibility(visible = !muted.value, enter = fadeIn(), exit = fadeOut()) {
                CountdownTimer(modifier, countdown.value)
            }
        }
    }
