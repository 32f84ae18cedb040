/*
 * Creates the VideoPlaylistRepository from the coroutine dispatcher through VideoPlaylistModule's
 * shared instance, and throws NullPointerException if the returned repository is null.
 */
package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import video.VideoPlaylistRepository;

public abstract class PlayerQueueModule implements dagger.internal.Factory {

    public static VideoPlaylistRepository providePlayerQueue(CoroutineDispatcher coroutineDispatcher) {
        return (VideoPlaylistRepository) dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(coroutineDispatcher));
    }
}
