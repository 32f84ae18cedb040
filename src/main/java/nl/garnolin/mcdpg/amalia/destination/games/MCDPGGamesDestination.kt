package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * The games destination, opened at [route]. [reselect] emits when the host's tab is chosen again;
 * [onFinish] is called when the user leaves the destination's first page.
 */
@Composable
fun MCDPGGamesDestination(route: MCDPGGamesDestinationRoute, reselect: Flow<Unit>, onFinish: () -> Unit) {
    CompositionLocalProvider(LocalAmaliaSnackbarHostState provides remember { SnackbarHostState() }) {
        Root(route, reselect, onFinish)
    }
}
