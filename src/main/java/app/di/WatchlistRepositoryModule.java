/*
 * Creates the ReadLaterNetworkService from the ServiceFactory through ReadLaterModule;
 * WatchlistUseCaseModule pairs it with the ReadLaterDao to build the repository, and a null result
 * throws.
 */
package app.di;

import app.network.ServiceFactory;
import readlater.articles.compose.ReadLaterNetworkService;

public abstract class WatchlistRepositoryModule implements dagger.internal.Factory {

    public static ReadLaterNetworkService provideWatchlistRepository(ServiceFactory serviceFactory) {
        return (ReadLaterNetworkService) dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterNetworkService(serviceFactory));
    }
}
