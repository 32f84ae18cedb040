/*
 * Shows a toolbar icon button that fades in when data is non-null and fades out when it becomes
 * null. It remembers the last non-null data so the fading button keeps its description and click
 * handler.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@Composable
public fun ToolbarAction(data: ToolbarActionData?, iconImage: ImageVector, tint: Color = LocalVideoDestinationColors.current.toolbarIconTint) {

    // Kept across recompositions and starts with the first data passed in, which may be null.
    val lastData = remember { mutableStateOf(data) }
    // This is written during composition for every non-null data, so the exit fade shows the
    // latest action.
    if (data != null) lastData.value = data
    AnimatedVisibility(
        visible = data != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Content stays composed while the exit fade runs, by which time data is already null, so
        // the last non-null data is used to draw it.
        val shownData = data ?: lastData.value
        // shownData is null only while no non-null data has been seen yet.
        if (shownData != null) {
            IconButton(
                onClick = shownData.action
            ) {
                Icon(
                    iconImage,
                    contentDescription = shownData.description,
                    tint = tint
                )
            }
        }
    }
}
