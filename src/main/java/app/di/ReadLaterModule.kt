/*
 * Builds the read-later repository from a DAO taken from AppDatabase and a network service from
 * ServiceFactory, both paired with the @IoDispatcher dispatcher. The DAO and service providers
 * infer their return types, which must stay ReadLaterDao and ReadLaterNetworkService for the
 * repository provider to resolve.
 */
package app.di

import com.pritefen.db.AppDatabase
import dao.ReadLaterDao
import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import readlater.articles.compose.ReadLaterNetworkService
import readlater.articles.compose.ReadLaterRepository
import readlater.articles.compose.ReadLaterRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object ReadLaterModule {

    @Provides
    fun provideReadLaterDao(appDatabase: AppDatabase) = appDatabase.readLaterDao()

    @Provides
    fun provideReadLaterNetworkService(networkApi: ServiceFactory) =
        networkApi.provideReadLaterService()

    /**
     * This provider is unscoped, so each injection creates a new ReadLaterRepositoryImpl and
     * repeats the DAO and service lookups.
     */
    @Provides
    fun provideReadLaterRepository(
        readLaterDao: ReadLaterDao,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        readLaterNetworkService: ReadLaterNetworkService
    ): ReadLaterRepository =
        ReadLaterRepositoryImpl(
            readLaterDao = readLaterDao,
            dispatcher = dispatcher,
            readLaterNetworkService = readLaterNetworkService
        )

}
