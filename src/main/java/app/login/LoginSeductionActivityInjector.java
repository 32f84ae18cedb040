/*
 * Stores an AuthenticationService in LoginSeductionActivity's authManager field, overwriting
 * whatever the field held.
 */
package app.login;

import com.pritefen.onboarding.LoginSeductionActivity;
import app.auth.AuthenticationService;

public final class LoginSeductionActivityInjector {

    public static void injectAuthManager(LoginSeductionActivity instance, AuthenticationService value) {
        instance.authManager = value;
    }
}
