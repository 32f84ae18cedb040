package app.auth

import android.app.Activity
import android.content.Context
import com.pritefen.MainApplication
import darkmode.DarkModeState

/** Ends the user's session (the members the settings menu uses; the sign-in part owns the rest). */
class SessionStore(val context: Context) {
    /** Logs out of the sign-in service, which also clears the app's session, then runs [onDone]. */
    suspend fun logOut(activity: Activity, onDone: () -> Unit) {
        (context.applicationContext as MainApplication).authenticationService().logOut(activity, DarkModeState.isDarkMode())
        onDone()
    }
}
