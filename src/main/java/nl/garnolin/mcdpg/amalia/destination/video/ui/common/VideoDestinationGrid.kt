/*
 * Shared building blocks for the destination's pages: a fixed-column lazy grid, the feedback
 * question dialog and a fixed vertical gap. The grid reads its column count from a composition
 * local and hands that same number to the content lambda. Sections can then size items relative to
 * the full width. Background colour and item spacing come from the destination's theme locals, so
 * every page using this grid looks the same.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.local.LocalVideoDestinationColumnCount
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/** The pages' grid, as many columns wide as the screen allows; [content] is told the column count. */
@Composable
fun VideoDestinationGrid(
    content: LazyGridScope.(columnCount: Int) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 10.dp),
    userScrollEnabled: Boolean = true,
) {
    // The column count comes from whichever provider sets the composition local. It is passed
    // unchanged to content, so for 3 columns a section can make an item span all 3.
    val columnCount = LocalVideoDestinationColumnCount.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier.background(LocalVideoDestinationColors.current.background),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = userScrollEnabled,
    ) { content(columnCount) }
}

/** Asks whether the user wants to give feedback on the video pages. */
@Composable
fun VideoFeedbackDialog(onFeedback: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside the dialog and tapping the "Niet nu" button both call onDismiss. Only the
    // confirm button calls onFeedback. The texts are fixed literals rather than entries from the
    // string provider.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Wat vind je van video?") },
        text = { Text("Help ons de video's te verbeteren en geef je mening.") },
        confirmButton = { TextButton(onClick = onFeedback) { Text("Feedback geven") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Niet nu") } },
    )
}

/**
 * A fixed 20 dp vertical gap.
 */
@Composable
fun Spacer20() = Spacer(Modifier.height(20.dp))
