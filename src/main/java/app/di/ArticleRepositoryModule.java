package app.di;

import app.network.ServiceFactory;
import services.SyncNetworkService;

public abstract class ArticleRepositoryModule implements ue.d_2 {

    /**
     * Builds the SyncNetworkService on the passed module from the service factory.
     */
    public static SyncNetworkService provideArticleRepository(SyncModule module, ServiceFactory serviceFactory) {
        return (SyncNetworkService) ue.c_2.c(module.provideSyncNetworkService(serviceFactory));
    }
}
