/*
 * Holds the current login session in process-wide state flows and signals login and logout on a
 * channel. saveSession and clearSession are the only writers. The read-only properties expose
 * either the flows, for observing, or their current values. isLoggedIn is derived from the token,
 * while loggedInState is a separate flag kept by the two writers.
 */
package app.auth

import com.popular.core.model.data.UserInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

object AuthSessionStore {
    sealed class SessionEvent {
        object LoggedIn : SessionEvent()
        object LoggedOut : SessionEvent()
    }
    private val eventChannel = Channel<SessionEvent>()
    private val events = eventChannel.receiveAsFlow()
    private val accessTokenFlow =
        MutableStateFlow<String?>(null)
    private val userInfoFlow =
        MutableStateFlow<UserInfo?>(null)
    private val loggedInFlow = MutableStateFlow<Boolean>(false)

    fun saveSession(authorizationToken: String , userInfo : UserInfo) {
        // Checked before the token is written, so the LoggedIn event and flag fire only when
        // moving from no token to a token; a repeat save just replaces the token and user info.
        if (!isLoggedIn) {
            eventChannel.trySend(SessionEvent.LoggedIn)
            loggedInFlow.value = true
        }
        accessTokenFlow.value = authorizationToken
        userInfoFlow.value = userInfo
    }

    fun clearSession(){
        loggedInFlow.value=false
        userInfoFlow.value = null
        accessTokenFlow.value = null
        // Sent on every call, even when no session existed; trySend does not suspend and its
        // result is not checked.
        eventChannel.trySend(SessionEvent.LoggedOut)
    }

    val userInfoState: StateFlow<UserInfo?>
        get() {
            return userInfoFlow
        }
    val accessTokenState: StateFlow<String?>
        get() {
            return accessTokenFlow
        }
    val loggedInState: StateFlow<Boolean>
        get() {
            return loggedInFlow
        }

    val accessToken: String?
        get() {
            return accessTokenFlow.value
        }
    val userInfo: UserInfo?
        get() {
            return userInfoState.value
        }

    val isLoggedIn: Boolean
        get() {
            // Depends on the token alone, not on loggedInFlow.
            return accessToken != null
        }
}
