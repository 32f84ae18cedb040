package app.di;

import android.content.Context;
import app.auth.AuthenticationService;

public abstract class TrackingModule implements ue.d_2 {

    /**
     * Builds the AuthenticationService from the Context via AppServicesModule.INSTANCE.
     */
    public static AuthenticationService provideTracker(Context context) {
        return (AuthenticationService) ue.c_2.c(AppServicesModule.INSTANCE.provideAuthenticationService(context));
    }
}
