/*
 * Connects the live feed network service from ServiceFactory to LiveFeedRepositoryImpl, which also
 * receives the @IoDispatcher dispatcher. The service provider's inferred type is what lets Dagger
 * match it to the repository's parameter.
 */
package app.di

import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import livefeed.LiveFeedRepository
import livefeed.LiveFeedRepositoryImpl
import app.network.LiveFeedNetworkService

@Module
@InstallIn(SingletonComponent::class)
class LiveFeedModule {

    /**
     * The return type is inferred from provideLiveFeedService(). It must stay LiveFeedNetworkService
     * for the repository below.
     */
    @Provides
    fun provideLiveFeedNetworkService(networkApi: ServiceFactory) =
        networkApi.provideLiveFeedService()

    /**
     * This provider is unscoped, so each LiveFeedRepository injection gets a new
     * LiveFeedRepositoryImpl holding its own service from ServiceFactory.
     */
    @Provides
    fun provideLiveFeedRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        lIveBlogNetworkService: LiveFeedNetworkService,
    ): LiveFeedRepository =
        LiveFeedRepositoryImpl(
            dispatcher = dispatcher,
            liveFeedNetworkService = lIveBlogNetworkService,
        )

}
