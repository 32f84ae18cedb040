/*
 * Shows a centred success page on the game container's idle background, with an optional icon, a
 * title, a subtitle and an optional close button.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * iconImage is passed to Coil's AsyncImage as its model; when iconImage or close is null, that
 * element is left out.
 */
data class GameCompletedSuccessData(val title: String, val subtitle: String, val iconImage: String?, val close: Close?) {
    /**
     * The button's label and the action that runs when it is tapped.
     */
    data class Close(val title: String, val onClick: () -> Unit)
}

/** The "well done" page over a finished game. */
@Composable
fun GameCompletedSuccess(data: GameCompletedSuccessData) {
    // Fills the space, pads by 24dp and centres the children both ways; the children stack with no
    // spacing between them.
    Column(
        modifier = Modifier.fillMaxSize().background(LocalGameContainerColors.current.idleContainerBackground).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, with no content description, and is sized at 72dp.
        data.iconImage?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(72.dp)) }
        Text(data.title, style = MaterialTheme.typography.titleMedium)
        Text(data.subtitle, style = MaterialTheme.typography.bodyMedium)
        data.close?.let { TextButton(onClick = it.onClick) { Text(it.title) } }
    }
}
