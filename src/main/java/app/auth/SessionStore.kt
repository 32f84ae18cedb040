package app.auth

import android.app.Activity
import android.content.Context

/** Ends the user's session (the members the settings menu uses; the sign-in part owns the rest). */
class SessionStore(private val context: Context) {
    suspend fun logOut(activity: Activity, onDone: () -> Unit) {
        AuthSessionStore.clearSession()
        onDone()
    }
}
