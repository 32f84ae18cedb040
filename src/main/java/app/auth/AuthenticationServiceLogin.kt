package app.auth

import android.content.Context

/**
 * The login launcher the super menu calls, until the sign-in part (app/auth/AuthenticationService.kt)
 * is built; that file replaces this one.
 */
class AuthenticationService {
    companion object {
        fun startLoginActivity(context: Context, extraContext: String? = null, onBoarding: Boolean = false) {
        }
    }
}
