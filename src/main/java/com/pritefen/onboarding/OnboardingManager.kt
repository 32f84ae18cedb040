/*
 * The only step there is, LOGIN_SCREEN, opens the login activity with onBoarding set to true.
 */
package com.pritefen.onboarding

import android.content.Context
import app.auth.AuthenticationService

/** Shows a step of the onboarding. */
object OnboardingManager {
    enum class Step { LOGIN_SCREEN }

    fun show(context: Context, step: Step) {
        when (step) {
            Step.LOGIN_SCREEN -> AuthenticationService.startLoginActivity(context, onBoarding = true)
        }
    }
}
