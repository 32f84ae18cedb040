/*
 * Wires the live blog repository: ServiceFactory supplies the LiveBlogNetworkService, and the
 * repository receives it together with the @IoDispatcher dispatcher. Neither provider is scoped,
 * so each injection of LiveBlogRepository yields a fresh repository and service.
 */
package app.di

import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import liveblog.LiveBlogRepository
import liveblog.LiveBlogRepositoryImpl
import app.network.LiveBlogNetworkService

@Module
@InstallIn(SingletonComponent::class)
class LiveBlogModule {

    /**
     * The return type is inferred from provideLiveBlogService(), and the repository provider below
     * resolves only while it stays LiveBlogNetworkService.
     */
    @Provides
    fun provideLiveBlogNetworkService(networkApi: ServiceFactory) =
        networkApi.provideLiveBlogService()

    @Provides
    fun provideLiveBlogRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        lIveBlogNetworkService: LiveBlogNetworkService,
    ): LiveBlogRepository =
        LiveBlogRepositoryImpl(
            dispatcher = dispatcher,
            liveBlogNetworkService = lIveBlogNetworkService,
        )

}
