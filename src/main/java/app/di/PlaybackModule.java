/*
 * Asks the supplied LiveFeedModule for a LiveFeedRepository built on the dispatcher and a
 * LiveFeedNetworkService, the type ProfileDataModule returns, and a null repository fails the
 * non-null check.
 */
package app.di;

import app.network.LiveFeedNetworkService;
import livefeed.LiveFeedRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class PlaybackModule implements dagger.internal.Factory {

    public static LiveFeedRepository providePlayback(LiveFeedModule module, CoroutineDispatcher coroutineDispatcher, LiveFeedNetworkService liveFeedNetworkService) {
        return (LiveFeedRepository) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLiveFeedRepository(coroutineDispatcher, liveFeedNetworkService));
    }
}
