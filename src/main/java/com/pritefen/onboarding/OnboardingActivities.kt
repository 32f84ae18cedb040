package com.pritefen.onboarding

import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthenticationService
import javax.inject.Inject

class LoginSeductionActivity : AppCompatActivity() {
    @Inject
    lateinit var authManager: AuthenticationService
}

class OnBoardingPushNotificationActivity : AppCompatActivity()
