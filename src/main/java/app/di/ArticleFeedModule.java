/*
 * Builds a SyncRepository through a SyncModule2 instance passed in by the caller rather than a
 * singleton, and passes the dispatcher, network service and local storage straight through.
 */
package app.di;

import sync.LocalStorage;
import sync.SyncRepository;
import app.network.SyncNetworkService;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ArticleFeedModule implements dagger.internal.Factory {

    /**
     * Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null,
     * so callers never receive a null repository.
     */
    public static SyncRepository provideArticleFeed(SyncModule2 syncModule, CoroutineDispatcher coroutineDispatcher, SyncNetworkService syncNetworkService, LocalStorage localStorage) {
        return (SyncRepository) dagger.internal.Preconditions.checkNotNullFromProvides(syncModule.provideSyncRepository(coroutineDispatcher, syncNetworkService, localStorage));
    }
}
