/*
 * Asks the supplied SyncModule2 for a SyncNetworkService built on the given ServiceFactory, and
 * throws if the module returns null.
 */
package app.di;

import app.network.ServiceFactory;
import app.network.SyncNetworkService;

public abstract class ArticleRepositoryModule implements dagger.internal.Factory {

    public static SyncNetworkService provideArticleRepository(SyncModule2 module, ServiceFactory serviceFactory) {
        return (SyncNetworkService) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSyncNetworkService(serviceFactory));
    }
}
