/*
 * Shows the embed's elapsed and total playback time as one line of small white text. Both times
 * come from the state's positionMillis and durationMillis, formatted by toHHmSS.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

@Composable
internal fun PodcastPlaylistEmbedFooter(state: PodcastPlaylistEmbedState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // When isDurationVisible is false, the Row stays empty but still applies the given
        // modifier.
        if (state.isDurationVisible) {
            Text(
                text = "${state.positionMillis.toHHmSS()} / ${state.durationMillis.toHHmSS()}",
                color = AmaliaColors.White,
                fontSize = 12.sp,
            )
        }
    }
}
