// PENDING PLACEHOLDER: stands for app/auth/AuthenticationService.kt (sign-in part) until that file
// compiles; delete this file when it is brought into the build.
package app.auth

import android.content.Context

class AuthenticationService(val context: Context)
