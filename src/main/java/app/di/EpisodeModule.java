package app.di;

import services.GameNetworkService;
import game.GameRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class EpisodeModule implements ue.d_2 {

    /**
     * Builds the GameRepository on the passed module from dispatcher and network service; other
     * types fail the cast.
     */
    public static GameRepository provideEpisode(GameModule module, CoroutineDispatcher coroutineDispatcher, GameNetworkService gameNetworkService) {
        return (GameRepository) ue.c_2.c(module.provideGameRepository(coroutineDispatcher, gameNetworkService));
    }
}
