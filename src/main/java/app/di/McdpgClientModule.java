/*
 * Derives a TemptationAuthProvider from the TemptationPaywallResolver by calling
 * AppServicesModule.provideMcdpgRepository, and a null provider fails Dagger's non-null check.
 */
package app.di;

import com.pritefen.mcdpg.TemptationAuthProvider;
import temptation.TemptationPaywallResolver;

public abstract class McdpgClientModule implements dagger.internal.Factory {

    public static TemptationAuthProvider provideMcdpgClient(TemptationPaywallResolver resolver) {
        return (TemptationAuthProvider) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideMcdpgRepository(resolver));
    }
}
