/*
 * Supplies the ServiceFactory made by AppServicesModule.provideNetworkApi, and throws
 * NullPointerException if that call returns null.
 */
package app.di;

import app.network.ServiceFactory;

public abstract class ApiModule implements dagger.internal.Factory {

    public static ServiceFactory provideApi() {
        return (ServiceFactory) dagger.internal.Preconditions.checkNotNullFromProvides(AppServicesModule.INSTANCE.provideNetworkApi());
    }
}
