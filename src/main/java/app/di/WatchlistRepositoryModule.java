package app.di;

import app.network.ServiceFactory;
import readlater.articles.compose.ReadLaterNetworkService;

public abstract class WatchlistRepositoryModule implements ue.d_2 {

    /**
     * Builds the ReadLaterNetworkService with the service factory via ReadLaterModule.INSTANCE.
     */
    public static ReadLaterNetworkService provideWatchlistRepository(ServiceFactory serviceFactory) {
        return (ReadLaterNetworkService) ue.c_2.c(ReadLaterModule.INSTANCE.provideReadLaterNetworkService(serviceFactory));
    }
}
