/*
 * Lays out the playback controls of the podcast playlist embed as one row, with a seek bar filling
 * the free width beside a 56 dp play button. Every value it shows comes from the given
 * PodcastPlaylistEmbedState, and every user action goes back out through the callbacks, so the
 * composable keeps no state of its own.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar

@Composable
internal fun PodcastPlaylistEmbedControls(
    state: PodcastPlaylistEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the seek bar take whatever width the row has left after the 56 dp
            // button and the 16 dp gap. Its start, change and stop events go straight to the
            // caller's callbacks.
            AmaliaSeekBar(
                duration = state.durationMillis,
                position = state.positionMillis,
                modifier = Modifier.weight(1f),
                enabled = state.isSeekEnabled,
                buffer = state.bufferFraction,
                onChange = onSeekChange,
                onStart = onSeekStart,
                onStop = onSeekStop,
            )

            // The click callback receives an AmaliaPlayButtonState, so the caller decides which
            // action to take from it.
            AmaliaPlayButton(
                state = state.playState,
                modifier = Modifier.size(56.dp),
                onClick = onPlayClick,
            )
        }
    }
}

/**
 * Uses MockPodcastPlaylistEmbedState.default with no-op callbacks, so the controls show sample
 * values and ignore input.
 */
@Composable
fun PodcastPlaylistEmbedControlsPreview() {
    PodcastPlaylistEmbedControls(
        state = MockPodcastPlaylistEmbedState.default,
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {}
    )
}
