/*
 * Wires sync: SyncRepositoryImpl uses the SyncNetworkService from ServiceFactory as its remote
 * data source and LocalStorage as its local one, and it receives the @IoDispatcher dispatcher.
 * SyncPreferencesImpl is built separately from the application context, the same dispatcher and
 * DynamicConfig. Dagger resolves dependencies by type, so the repository provider can appear
 * before the service provider it needs. LocalStorage is unscoped, so each new repository gets its
 * own LocalStorage instance.
 */
package app.di

import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import sync.LocalStorage
import sync.SyncPreferences
import sync.SyncPreferencesImpl
import sync.SyncRepository
import sync.SyncRepositoryImpl
import app.network.SyncNetworkService
import android.content.Context
import com.pritefen.dynamicconfig.DynamicConfig

@Module
@InstallIn(SingletonComponent::class)
class SyncModule2 {

    @Provides
    fun provideSyncRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        networkService: SyncNetworkService,
        localStorage: LocalStorage,
    ): SyncRepository =
        SyncRepositoryImpl(
            dispatcher = dispatcher,
            remoteDataSource = networkService,
            localDataSource = localStorage,
        )

    /**
     * The return type is inferred from provideSyncService(), and it must stay SyncNetworkService
     * for the repository provider above to resolve.
     */
    @Provides
    fun provideSyncNetworkService(networkApi: ServiceFactory) =
        networkApi.provideSyncService()

    @Provides
    fun provideSyncPreferences(
        @ApplicationContext context: Context,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        dynamicConfig: DynamicConfig
    ): SyncPreferences =
        SyncPreferencesImpl(
            context = context,
            dispatcher = dispatcher,
            dynamicConfig = dynamicConfig
        )

}
