/*
 * Builds the LiveBlogRepository through the supplied LiveBlogModule from the coroutine dispatcher
 * and the LiveBlogNetworkService that UserRepositoryModule provides, and a null repository fails
 * the non-null check.
 */
package app.di;

import app.network.LiveBlogNetworkService;
import liveblog.LiveBlogRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class UserSyncModule implements dagger.internal.Factory {

    public static LiveBlogRepository provideUserSync(LiveBlogModule module, CoroutineDispatcher coroutineDispatcher, LiveBlogNetworkService liveBlogNetworkService) {
        return (LiveBlogRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLiveBlogRepository(coroutineDispatcher, liveBlogNetworkService));
    }
}
