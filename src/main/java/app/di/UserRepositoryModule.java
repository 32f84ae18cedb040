/*
 * Asks the supplied LiveBlogModule for a LiveBlogNetworkService built on the ServiceFactory, and
 * throws NullPointerException when the module returns null.
 */
package app.di;

import app.network.ServiceFactory;
import app.network.LiveBlogNetworkService;

public abstract class UserRepositoryModule implements dagger.internal.Factory {

    public static LiveBlogNetworkService provideUserRepository(LiveBlogModule module, ServiceFactory serviceFactory) {
        return (LiveBlogNetworkService) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLiveBlogNetworkService(serviceFactory));
    }
}
