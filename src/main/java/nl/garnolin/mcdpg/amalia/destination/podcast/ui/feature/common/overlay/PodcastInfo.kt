/*
 * Holds the title, description and image shown in an info overlay, and lays them out as a
 * vertically scrolling column.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

data class PodcastInfo(val title: String, val description: String, val imageUrl: String)

@Composable
internal fun PodcastInfoOverlayContent(data: PodcastInfo, modifier: Modifier = Modifier) {
    val theme = LocalPodcastDestinationTheme.current
    /**
     * The padding comes after verticalScroll, so the 15 dp inset scrolls with the content instead
     * of staying fixed.
     */
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(15.dp)) {
        // The image has no content description, so screen readers start at the title.
        AsyncImage(model = data.imageUrl, contentDescription = null, modifier = Modifier.padding(bottom = 10.dp))
        Text(data.title, style = theme.typography.title, color = theme.colors.titleText)
        Text(data.description, style = theme.typography.largeBody, color = theme.colors.bodyText)
    }
}
