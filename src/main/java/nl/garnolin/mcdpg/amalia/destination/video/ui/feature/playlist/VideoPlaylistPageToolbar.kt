/*
 * Builds the playlist page toolbar, which shows the page title on one line once content has loaded
 * and an empty title while loading, and passes back clicks on to the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.VideoDestinationToolbar
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.typography.LocalVideoDestinationTypography

@Composable
internal fun VideoPlaylistPageToolbar(
    state: VideoPlaylistPageState,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalVideoDestinationTypography.current
    // Only Content carries page data, so in the Loading state the title is null and the Text
    // renders an empty string.
    val title = if (state is VideoPlaylistPageState.Content) {
        state.pageData.title
    } else {
        null
    }
    // The false argument is passed by position among named ones, so it must stay in
    // VideoDestinationToolbar's third parameter slot.
    VideoDestinationToolbar(
        modifier = modifier,
        onBack = onBackClick,
        false,
        content = {
            Text(
                text = title ?: "",
                style = typography.toolbar,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    )
}
