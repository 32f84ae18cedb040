/*
 * Builds the AuthenticationService from a Context through AppServicesModule; ConsentModule takes
 * this service to create the paywall resolver, and a null result throws.
 */
package app.di;

import android.content.Context;
import app.auth.AuthenticationService;

public abstract class TrackingModule implements dagger.internal.Factory {

    public static AuthenticationService provideTracker(Context context) {
        return (AuthenticationService) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideAuthenticationService(context));
    }
}
