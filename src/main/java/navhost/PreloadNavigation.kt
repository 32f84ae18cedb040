package navhost

import androidx.compose.runtime.Composable
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController

/** Sets the controller up for its host: the system's back pops its backstack while it has more than one entry. */
@Composable
fun <T> PreloadNavigation(controller: NavController<T>) {
    NavBackHandler(controller)
}
