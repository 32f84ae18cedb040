/*
 * Asks the supplied LiveFeedModule for a LiveFeedNetworkService built on the ServiceFactory, and
 * throws NullPointerException if the module returns null.
 */
package app.di;

import app.network.LiveFeedNetworkService;
import app.network.ServiceFactory;

public abstract class ProfileDataModule implements dagger.internal.Factory {

    public static LiveFeedNetworkService provideProfileData(LiveFeedModule module, ServiceFactory serviceFactory) {
        return (LiveFeedNetworkService) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLiveFeedNetworkService(serviceFactory));
    }
}
