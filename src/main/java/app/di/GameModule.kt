/*
 * Builds the game data path: ServiceFactory supplies the GameNetworkService, which is combined
 * with the @IoDispatcher dispatcher in GameRepositoryImpl. Both providers are unscoped, so each
 * repository injection creates a new repository and asks ServiceFactory for a service again.
 */
package app.di

import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import game.GameRepository
import game.GameRepositoryImpl
import app.network.GameNetworkService

@Module
@InstallIn(SingletonComponent::class)
class GameModule {

    @Provides
    fun provideGameNetworkService(networkApi: ServiceFactory): GameNetworkService =
        networkApi.provideSettingsApi()

    @Provides
    fun provideGameRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        gameNetworkService: GameNetworkService
    ): GameRepository =
        GameRepositoryImpl(
            dispatcher = dispatcher,
            gameNetworkService = gameNetworkService,
        )

}
