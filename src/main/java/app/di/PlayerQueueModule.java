package app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import videoplaylist.VideoPlaylistRepository;

public abstract class PlayerQueueModule implements ue.d_2 {

    /**
     * Builds the VideoPlaylistRepository from only the given dispatcher via
     * VideoPlaylistModule.INSTANCE.
     */
    public static VideoPlaylistRepository providePlayerQueue(CoroutineDispatcher coroutineDispatcher) {
        return (VideoPlaylistRepository) ue.c_2.c(VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(coroutineDispatcher));
    }
}
