package app.auth

import android.content.Context

/** The signed-in session as the profile screens use it (logout lives with the sign-in part). */
class SessionStore(val context: Context)
