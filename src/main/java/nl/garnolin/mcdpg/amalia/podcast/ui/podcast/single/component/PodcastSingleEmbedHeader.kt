/*
 * Shows the episode's subtitle above its bold title, both in white.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
internal fun PodcastSingleEmbedHeader(state: PodcastSingleEmbedState, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The subtitle is cut to one line and the title to two, and each ends with an ellipsis
        // when it runs longer.
        Text(state.episodeSubtitle, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(state.episodeTitle, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}
