/*
 * Draws the single embed's footer row, with elapsed and total time on the left and a bookmark
 * toggle on the right.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.ext.toHHmSS
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedState

/** Position and length on the left, the bookmark toggle on the right; the callback gets the new value. */
@Composable
fun PodcastSingleEmbedFooter(state: PodcastSingleEmbedState, onBookmarkClick: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // For live items the time text is left out, and with nothing weighted in the row the
        // button then sits at its start.
        if (!state.isLive) {
            // Weight 1 gives the time text all spare width, which pushes the button to the right
            // edge.
            Text("${state.positionMillis.toHHmSS()} / ${state.durationMillis.toHHmSS()}", color = Color.White, fontSize = 12.sp, modifier = Modifier.weight(1f))
        }
        // Passes the flipped value up; the icon only changes once the caller updates the state.
        IconButton(onClick = { onBookmarkClick(!state.isBookmarked) }) {
            // Shows the filled icon when bookmarked and the outline otherwise.
            Icon(if (state.isBookmarked) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder, contentDescription = null, tint = Color.White)
        }
    }
}
