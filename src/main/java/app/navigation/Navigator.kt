package app.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Navigation requests from view models, delivered once to the screen that collects them. */
class Navigator {
    private val requests = Channel<String>(Channel.BUFFERED)
    val destinations: Flow<String> = requests.receiveAsFlow()

    fun navigateTo(route: String) {
        requests.trySend(route)
    }
}
