/*
 * Shows podcast information in a modal bottom sheet coloured from the podcast destination theme.
 * The sheet forwards each dismiss request to the caller's callback and draws its body with
 * PodcastInfoOverlayContent, padded away from display cutouts.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay

import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("MissingModifier")
@Composable
internal fun PodcastInfoOverlay(
    data: PodcastInfo,
    onDimiss: () -> Unit
) {
    // The colour set is read from the theme composition local in effect where the overlay is
    // composed.
    val colors = LocalPodcastDestinationTheme.current.colors
    // The sheet state is remembered across recompositions. Every dismiss request goes only to
    // onDimiss, so the caller decides when the overlay leaves composition.
    ModalBottomSheet(
        onDismissRequest = onDimiss,
        sheetState = rememberModalBottomSheetState(),
        containerColor = colors.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = {
            PodcastInfoOverlayContent(data = data, modifier = Modifier.displayCutoutPadding())
        }
    )
}

@Preview
@Composable
fun PreviewPodcastInfoOverlay() {
    // Renders the overlay inside PreviewRoot with a no-op dismiss callback.
    PreviewRoot {
        PodcastInfoOverlay(
            data = PodcastInfo(
                title = "",
                description = "",
                imageUrl = "",
            ),
            onDimiss = {}
        )
    }
}
