package app.di;

import app.network.ServiceFactory;

public abstract class ApiModule implements ue.d_2 {

    public static ServiceFactory provideApi() {
        // Takes no inputs; the ServiceFactory comes from AppServicesModule's provideNetworkApi.
        return (ServiceFactory) ue.c_2.c(AppServicesModule.INSTANCE.provideNetworkApi());
    }
}
