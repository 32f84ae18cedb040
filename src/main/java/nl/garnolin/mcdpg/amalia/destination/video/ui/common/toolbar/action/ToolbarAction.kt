package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.action

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@Composable
public fun ToolbarAction(data: ToolbarActionData?, iconImage: ImageVector, tint: Color = LocalVideoDestinationColors.current.toolbarIconTint) {

    // Passing null data fades the button out instead of removing it at once.
    AnimatedVisibility(
        visible = data != null,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Content stays composed while the exit fade runs, by which time data is already null, so
        // this check is still needed.
        if (data != null) {
            IconButton(
                onClick = data.action
            ) {
                Icon(
                    iconImage,
                    contentDescription = data.description,
                    tint = tint
                )
            }
        }
    }
}
