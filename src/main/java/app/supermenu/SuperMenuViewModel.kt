/*
 * Holds the super menu screen's state and fills it from two sources: the signed-in user from
 * AuthSessionStore and the menu content from UseCase.
 */
package app.supermenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthSessionStore
import com.kubus.module.network.model.SuperMenuContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class SuperMenuState(
    val loading: Boolean = true,
    val error: String? = null,
    val content: SuperMenuContent? = null,
    val loggedIn: Boolean = false,
    val name: String? = null,
    val email: String? = null,
) {
    fun isLoading() = loading
    fun hasError() = error != null
    fun errorMessage() = error
}

class SuperMenuViewModel(private val useCase: UseCase) : ViewModel() {
    private val state = MutableStateFlow(SuperMenuState())

    init {
        viewModelScope.launch {
            // Each user emission refreshes the login flag, name and email; a null user clears name
            // and email.
            AuthSessionStore.userInfoState.collect { user ->
                state.update { it.copy(loggedIn = AuthSessionStore.isLoggedIn, name = user?.name, email = user?.email) }
            }
        }
        reload()
    }

    fun stateFlow(): StateFlow<SuperMenuState> = state

    fun reload() {
        // Old content is kept, so a failed reload still leaves the last menu on screen.
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            // An exception without a message falls back to its class's simple name, so error is
            // never null after a failure.
            useCase().fold(
                { content -> state.update { it.copy(loading = false, content = content) } },
                { e -> state.update { it.copy(loading = false, error = e.message ?: e.javaClass.simpleName) } },
            )
        }
    }
}
