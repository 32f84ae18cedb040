/*
 * Wraps a DeeplinkUseCase into a DeeplinkHandler through AppServicesModule.provideDeeplinkHandler,
 * and applies Dagger's null check to the returned handler.
 */
package app.di;

import deeplink.DeeplinkUseCase;
import navigation.DeeplinkHandler;

public abstract class AuthModule implements dagger.internal.Factory {

    public static DeeplinkHandler provideAuth(DeeplinkUseCase deeplinkUseCase) {
        return (DeeplinkHandler) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideDeeplinkHandler(deeplinkUseCase));
    }
}
