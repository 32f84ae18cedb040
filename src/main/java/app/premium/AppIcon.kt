/*
 * Draws an icon from the AppIcons enum in white and uses the enum constant's name as its content
 * description.
 */
package app.premium

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons. */
enum class AppIcons(val vector: ImageVector) { Search(Icons.Filled.Search) }

@Composable
fun AppIcon(modifier: Modifier = Modifier, icon: AppIcons) {
    // For AppIcons.Search the content description is "Search"; the tint is always white, whatever
    // is behind the icon.
    Icon(icon.vector, contentDescription = icon.name, modifier = modifier, tint = Color.White)
}
