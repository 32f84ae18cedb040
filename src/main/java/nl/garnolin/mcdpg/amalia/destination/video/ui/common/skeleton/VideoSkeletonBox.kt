/*
 * Draws the shared loading placeholder. It is a block with rounded corners in the theme's divider
 * colour, and the tile and shelf skeletons give it a size through the modifier they pass.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/** A grey block standing in for content while it loads. */
@Composable
fun VideoSkeletonBox(modifier: Modifier = Modifier) {
    // The 16dp minimum height applies only when the caller leaves height unset. A box given only a
    // width, such as a title bar, still shows as one line of text; with an aspect ratio set, the
    // ratio decides the height.
    Box(modifier.defaultMinSize(minHeight = 16.dp).background(LocalVideoDestinationColors.current.divider, RoundedCornerShape(4.dp)))
}
