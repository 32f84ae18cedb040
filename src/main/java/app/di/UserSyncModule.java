package app.di;

import services.LiveBlogNetworkService;
import liveblog.LiveBlogRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class UserSyncModule implements ue.d_2 {

    /**
     * Builds the LiveBlogRepository on the passed module from dispatcher and network service;
     * other types fail the cast.
     */
    public static LiveBlogRepository provideUserSync(LiveBlogModule module, CoroutineDispatcher coroutineDispatcher, LiveBlogNetworkService liveBlogNetworkService) {
        return (LiveBlogRepository) ue.c_2.c(module.provideLiveBlogRepository(coroutineDispatcher, liveBlogNetworkService));
    }
}
