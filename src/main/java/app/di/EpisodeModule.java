/*
 * Builds the GameRepository through a supplied GameModule instance from the coroutine dispatcher
 * and the GameNetworkService, the type EpisodeRepositoryModule returns, and a null repository
 * fails the non-null check.
 */
package app.di;

import app.network.GameNetworkService;
import game.GameRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EpisodeModule implements dagger.internal.Factory {

    public static GameRepository provideEpisode(GameModule module, CoroutineDispatcher coroutineDispatcher, GameNetworkService gameNetworkService) {
        return (GameRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGameRepository(coroutineDispatcher, gameNetworkService));
    }
}
