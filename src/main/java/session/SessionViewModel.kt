/*
 * Holds login state as a read-only flow, seeded from the session store when created; after that,
 * only onLoggedOut changes it.
 */
package session

import androidx.lifecycle.ViewModel
import app.auth.AuthSessionStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The activity's view of the session. */
class SessionViewModel : ViewModel() {
    private val loggedIn = MutableStateFlow(AuthSessionStore.isLoggedIn)
    val isLoggedIn: StateFlow<Boolean> = loggedIn

    fun onLoggedOut() {
        loggedIn.value = false
    }
}
