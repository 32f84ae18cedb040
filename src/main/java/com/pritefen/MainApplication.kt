package com.pritefen

import android.app.Application
import app.auth.AuthenticationService
import com.google.firebase.FirebaseApp

class MainApplication : Application() {
    private val authenticationService by lazy { AuthenticationService(this) }

    fun authenticationService(): AuthenticationService = authenticationService

    override fun onCreate() {
        super.onCreate()
        // Push token and installation id (app info) come from Firebase, set up from res/values/menu_firebase.xml.
        FirebaseApp.initializeApp(this)
    }
}
