package app.di;

import deeplink.DeeplinkUseCase;
import routing.DeeplinkHandler;

public abstract class AuthModule implements ue.d_2 {

    /**
     * Wraps the given DeeplinkUseCase into a DeeplinkHandler via AppServicesModule.INSTANCE.
     */
    public static DeeplinkHandler provideAuth(DeeplinkUseCase deeplinkUseCase) {
        return (DeeplinkHandler) ue.c_2.c(AppServicesModule.INSTANCE.provideDeeplinkHandler(deeplinkUseCase));
    }
}
