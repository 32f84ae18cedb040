package app.di;

import services.LiveFeedNetworkService;
import livefeed.LiveFeedRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class PlaybackModule implements ue.d_2 {

    /**
     * Builds the repository on the passed module from dispatcher and network service; a
     * non-LiveFeedRepository result fails the cast.
     */
    public static LiveFeedRepository providePlayback(LiveFeedModule module, CoroutineDispatcher coroutineDispatcher, LiveFeedNetworkService liveFeedNetworkService) {
        return (LiveFeedRepository) ue.c_2.c(module.provideLiveFeedRepository(coroutineDispatcher, liveFeedNetworkService));
    }
}
