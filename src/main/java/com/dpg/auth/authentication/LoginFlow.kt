package com.dpg.auth.authentication

/** The states of a login started by [AuthenticationManager.login]. */
object LoginFlow {
    sealed class State {
        object Loading : State()
        class Success(val info: AuthenticationInfo) : State()
        object Canceled : State()
        class Error(val error: Throwable) : State()
    }
}
