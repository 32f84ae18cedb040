/*
 * Returns the DeeplinkUseCase from AppServicesModule, the input AuthModule needs for its
 * DeeplinkHandler, and throws on null.
 */
package app.di;

import deeplink.DeeplinkUseCase;

public abstract class RemoteConfigModule implements dagger.internal.Factory {

    public static DeeplinkUseCase provideRemoteConfig() {
        return (DeeplinkUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideDeeplinkUseCase());
    }
}
