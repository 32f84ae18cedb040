/*
 * Asks the supplied GameModule for a GameNetworkService built on the given ServiceFactory, and
 * throws NullPointerException when the module returns null.
 */
package app.di;

import app.network.ServiceFactory;
import app.network.GameNetworkService;

public abstract class EpisodeRepositoryModule implements dagger.internal.Factory {

    public static GameNetworkService provideEpisodeRepository(GameModule module, ServiceFactory serviceFactory) {
        return (GameNetworkService) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGameNetworkService(serviceFactory));
    }
}
