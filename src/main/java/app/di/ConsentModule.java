package app.di;

import android.content.Context;
import app.auth.AuthenticationService;
import paywall.TemptationPaywallResolver;

public abstract class ConsentModule implements ue.d_2 {

    /**
     * Builds the TemptationPaywallResolver from the Context and AuthenticationService; a result of
     * another type fails the cast.
     */
    public static TemptationPaywallResolver provideConsent(Context context, AuthenticationService authenticationService) {
        return (TemptationPaywallResolver) ue.c_2.c(AppServicesModule.INSTANCE.provideTemptationPaywallResolver(context, authenticationService));
    }
}
