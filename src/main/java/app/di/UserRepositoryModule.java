package app.di;

import app.network.ServiceFactory;
import services.LiveBlogNetworkService;

public abstract class UserRepositoryModule implements ue.d_2 {

    /**
     * Builds the LiveBlogNetworkService on the passed module instance, not on a shared singleton.
     */
    public static LiveBlogNetworkService provideUserRepository(LiveBlogModule module, ServiceFactory serviceFactory) {
        return (LiveBlogNetworkService) ue.c_2.c(module.provideLiveBlogNetworkService(serviceFactory));
    }
}
