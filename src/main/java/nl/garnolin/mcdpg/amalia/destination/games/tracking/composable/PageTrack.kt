package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Composable view that takes a callback that will be fired when the view is first shown.
 * This is often used to fire page view tracking operations.
 */
@Composable
public fun TrackPage(onTrack: () -> Unit) {
    // The constant key runs onTrack once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        onTrack()
    }
}
