/*
 * Draws the playlist embed's header row and one episode row in Compose, white on the embed's
 * background. The header gives the title all spare width so the menu button stays at the right
 * edge. The item row does the same with the episode title, which leaves the formatted duration at
 * the end.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/** The playlist's title with its menu (about). */
@Composable
internal fun PodcastPlaylistEmbedHeader(state: PodcastPlaylistEmbedState, onToggleAboutClicked: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(state.title, color = AmaliaColors.White, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        // The menu receives the whole state and reports taps on its about entry through
        // onToggleAboutClicked.
        PodcastPlaylistEmbedMenuButton(state = state, onToggleAbout = onToggleAboutClicked)
    }
}

/** One episode row; the selected one is bold. */
@Composable
internal fun PodcastPlaylistEmbedItem(state: PodcastPlaylistItemData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // clickable is applied before padding, so the whole padded row takes the tap, not only the
    // inner content.
    Row(modifier = modifier.clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            state.title,
            color = AmaliaColors.White,
            fontWeight = if (state.isSelected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.weight(1f),
        )
        // The duration is drawn smaller and dimmed to 60% alpha so it stays behind the title.
        Text(state.durationMillis.toHHmSS(), color = AmaliaColors.White.copy(alpha = 0.6f), fontSize = 12.sp)
    }
}
