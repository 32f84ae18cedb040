package app.di;

import services.LiveFeedNetworkService;
import app.network.ServiceFactory;

public abstract class ProfileDataModule implements ue.d_2 {

    /**
     * Builds the LiveFeedNetworkService through the passed module; the cast throws if another type
     * comes back.
     */
    public static LiveFeedNetworkService provideProfileData(LiveFeedModule module, ServiceFactory serviceFactory) {
        return (LiveFeedNetworkService) ue.c_2.c(module.provideLiveFeedNetworkService(serviceFactory));
    }
}
