/*
 * Renders the shows page toolbar with a back action and the page title as its text.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun VideoShowsPageToolbar(
    state: VideoShowsPageState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalVideoDestinationTypography.current
    val contentState = state as? VideoShowsPageState.Content
    VideoDestinationToolbar(
        modifier = modifier,
        onBack = onBackClick
    ) {
        // While the state is Loading the safe cast gives null, so the title falls back to an empty
        // string and the toolbar still draws.
        Text(text = contentState?.pageData?.title.orEmpty(), style = typography.toolbar)
    }
}
