/*
 * Creates the TemptationPaywallResolver from an Android Context and the AuthenticationService
 * through AppServicesModule, so the authentication service must be available before this resolver
 * can be built.
 */
package app.di;

import android.content.Context;
import app.auth.AuthenticationService;
import temptation.TemptationPaywallResolver;

public abstract class ConsentModule implements dagger.internal.Factory {

    public static TemptationPaywallResolver provideConsent(Context context, AuthenticationService authenticationService) {
        return (TemptationPaywallResolver) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideTemptationPaywallResolver(context, authenticationService));
    }
}
