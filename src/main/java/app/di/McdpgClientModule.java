package app.di;

import com.pritefen.mcdpg.TemptationAuthProvider;
import paywall.TemptationPaywallResolver;

public abstract class McdpgClientModule implements ue.d_2 {

    /**
     * Built by provideMcdpgRepository from the resolver; the result must be a
     * TemptationAuthProvider or the cast throws.
     */
    public static TemptationAuthProvider provideMcdpgClient(TemptationPaywallResolver resolver) {
        return (TemptationAuthProvider) ue.c_2.c(AppServicesModule.INSTANCE.provideMcdpgRepository(resolver));
    }
}
