/*
 * Draws the control row of a single podcast embed: a seek bar, or a live label when the state is
 * live, beside a 56dp play button. Every value shown is read from one PodcastSingleEmbedState
 * through a with block. User input leaves only through the caller's callbacks. The three seek
 * callbacks go only to the seek bar, so none of them is wired up while isLive is true.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

/**
 * Holds no state of its own, so the row shows a new position or play state only when the caller
 * passes a new state.
 */
@Composable
public fun PodcastSingleEmbedControls(
    state: PodcastSingleEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    with(state) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both branches take weight(1f), so whichever one is shown fills the width left
                // after the 56dp button and the 16dp gap.
                if (isLive) {
                    PodcastSingleEmbedLiveIndicator(modifier = Modifier.weight(1f))
                } else {
                    AmaliaSeekBar(
                        duration = durationMillis,
                        position = positionMillis,
                        enabled = isSeekEnabled,
                        buffer = buffer,
                        onChange = onSeekChange,
                        onStart = onSeekStart,
                        onStop = onSeekStop,
                        modifier = Modifier.weight(1f),
                    )
                }
                AmaliaPlayButton(
                    state = when (playState) {
                        PodcastSingleEmbedState.PlayState.Idle -> AmaliaPlayButtonState.Idle
                        PodcastSingleEmbedState.PlayState.Loading -> AmaliaPlayButtonState.Loading
                        // Live playback gets a button that cannot pause: isLive true gives
                        // Playing(canPause = false), and false gives Playing(canPause = true).
                        PodcastSingleEmbedState.PlayState.Playing -> AmaliaPlayButtonState.Playing(canPause = !isLive)
                    },
                    onClick = onPlayClick,
                    modifier = Modifier.size(56.dp),
                )
            }
        }
    }
}

/**
 * isLive is the only field the preview changes on the mock state, so it can show either the
 * seek-bar layout or the live-label layout.
 */
@Preview(showBackground = true)
@Composable
internal fun PodcastSingleEmbedControlsPreview(isLive: Boolean) {
    PodcastSingleEmbedControls(
        state = MockPodcastSingleEmbedState.default
            .copy(
                isLive = isLive,
            ),
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {},
    )
}

/**
 * Fills the seek bar's slot with a 3dp line, fully rounded by the 100 percent corner, whose
 * gradient runs from translucent white at each end to transparent in the middle.
 */
@Composable
private fun PodcastSingleEmbedLiveIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0x4DFFFFFF),
                            Color(0x00FFFFFF),
                            Color(0x4DFFFFFF),
                        ),
                    ),
                    shape = RoundedCornerShape(100),
                ),
        )
        // Drawn after the line in the same centred Box, so the text lies on top of it at the
        // middle, where the gradient is clear.
        Text(
            text = provideString(key = StringKey.Media.Playback.Live),
            style = LocalTextStyle.current.copy(fontSize = 14.sp, fontWeight = FontWeight.Bold),
            color = Color.White,
        )
    }
}
