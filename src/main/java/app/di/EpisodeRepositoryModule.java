package app.di;

import app.network.ServiceFactory;
import services.GameNetworkService;

public abstract class EpisodeRepositoryModule implements ue.d_2 {

    /**
     * Builds the GameNetworkService on the passed module from the service factory.
     */
    public static GameNetworkService provideEpisodeRepository(GameModule module, ServiceFactory serviceFactory) {
        return (GameNetworkService) ue.c_2.c(module.provideGameNetworkService(serviceFactory));
    }
}
