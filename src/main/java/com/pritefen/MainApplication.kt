package com.pritefen

import android.app.Application
import app.auth.AuthenticationService

class MainApplication : Application() {
    private val authenticationService by lazy { AuthenticationService(this) }

    fun authenticationService(): AuthenticationService = authenticationService
}
