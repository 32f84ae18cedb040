package app.di;

import sync.LocalStorage;
import sync.SyncRepository;
import services.SyncNetworkService;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ArticleFeedModule implements ue.d_2 {

    /**
     * Uses the passed SyncModule instance with dispatcher, network service and local storage; the
     * result must be a SyncRepository.
     */
    public static SyncRepository provideArticleFeed(SyncModule syncModule, CoroutineDispatcher coroutineDispatcher, SyncNetworkService syncNetworkService, LocalStorage localStorage) {
        return (SyncRepository) ue.c_2.c(syncModule.provideSyncRepository(coroutineDispatcher, syncNetworkService, localStorage));
    }
}
