package com.dpg.auth.authentication

/** The sign-in state handed to the app: a session (access) token and the user, or all null when logged out. */
data class AuthenticationInfo(
    val sessionToken: String?,
    val sub: String?,
    val name: String?,
    val email: String?,
)
