/*
 * LoginSeductionActivity receives an AuthenticationService. It injects itself from a listener,
 * registered in init, that runs once the activity's context is available.
 * OnBoardingPushNotificationActivity is a bare AppCompatActivity with no members.
 */
package com.pritefen.onboarding

import androidx.appcompat.app.AppCompatActivity
import app.injection.ActivityComponent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.auth.AuthenticationService
import javax.inject.Inject

class LoginSeductionActivity : AppCompatActivity() {
    @Inject
    lateinit var authManager: AuthenticationService

    init {
        addOnContextAvailableListener { (ActivityComponentManager(this).generatedComponent() as ActivityComponent).injectLoginActivity(this) }
    }
}

class OnBoardingPushNotificationActivity : AppCompatActivity()
