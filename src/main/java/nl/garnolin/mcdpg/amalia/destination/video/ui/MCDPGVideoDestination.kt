package nl.garnolin.mcdpg.amalia.destination.video.ui

import androidx.compose.runtime.Composable

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRoute

/**
 * A Composable function that displays the video destination.
 *
 * @param route The route to use for the video destination.
 * @param reselect A [Flow] that emits [Unit] when the video destination is reselected.
 * @param onFinish A callback that is invoked when the video destination is finished.
 */
@Composable
public fun MCDPGVideoDestination(
    route: MCDPGVideoDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit
) {
    // VideoDestinationRoot takes reselect before route, the reverse of this function's parameter
    // order. Keep this order if either signature changes.
    VideoDestinationRoot(reselect, route, onFinish)
}
