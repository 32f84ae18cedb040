package app.di;

import deeplink.DeeplinkUseCase;

public abstract class RemoteConfigModule implements ue.d_2 {

    public static DeeplinkUseCase provideRemoteConfig() {
        // Takes no inputs; the DeeplinkUseCase comes from AppServicesModule.INSTANCE.
        return (DeeplinkUseCase) ue.c_2.c(AppServicesModule.INSTANCE.provideDeeplinkUseCase());
    }
}
