/*
 * Renders one icon button that either closes the about view or opens a one-item dropdown that
 * toggles it. The icon shown depends on state.isAboutShown, while the menu's open flag lives in
 * local remembered state. Both paths call onToggleAbout, so the caller owns the about visibility
 * and must flip isAboutShown for the icon to swap.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

@Composable
fun PodcastPlaylistEmbedMenuButton(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The open flag is kept only in this composition, so it is lost if the button leaves
    // composition; dismissing the menu or clicking its item resets it to false.
    var showMenu by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
    ) {
        // While about is shown, the close icon calls onToggleAbout directly and never opens the
        // menu; otherwise the overflow icon only opens the menu.
        if (state.isAboutShown) {
            IconButton(
                onClick = onToggleAbout,
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Black
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = AmaliaColors.Nero
                    )
                }
            )
        } else {
            IconButton(
                onClick = { showMenu = true },
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.Black
                ),
                content = {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = null,
                        tint = AmaliaColors.Nero
                    )
                }
            )
        }

        // The dropdown menu takes its surface colors from the theme
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme.copy(
                surface = AmaliaColors.White,
                onSurface = AmaliaColors.Nero
            )
        ) {
            // The menu is anchored to the enclosing Box, so it pops up at the icon button's
            // position, with a fixed width of 180 dp.
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier.width(180.dp)
            ) {
                // The menu is closed before toggling, so once isAboutShown flips and the close
                // icon appears, no menu is left expanded.
                DropdownMenuItem(
                    text = { Text(text = "About") },
                    onClick = {
                        showMenu = false
                        onToggleAbout()
                    }
                )
            }
        }
    }
}
