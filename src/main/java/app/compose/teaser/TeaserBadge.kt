/*
 * Draws a small brand-coloured circle.
 */
package app.compose.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import app.compose.getBrandColor
import androidx.compose.ui.unit.dp

/** The small brand-coloured dot that marks a new item. */
@Composable
fun TeaserBadge(modifier: Modifier = Modifier) {
    // Modifier order matters here: the padding comes first, so the 8dp filled circle sits inside
    // 6dp of empty space on each side, 20dp across in all.
    Box(modifier = modifier.padding(6.dp).size(8.dp).background(MaterialTheme.colors.getBrandColor(), CircleShape))
}
