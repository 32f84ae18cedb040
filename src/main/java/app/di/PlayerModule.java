/*
 * Combines the VideoPlaylistRepository and VideoPlaylistDataMapper into a VideoPlaylistUseCase
 * through VideoPlaylistModule; PlayerQueueModule and PlayerStateModule return those two inputs,
 * and a null result throws.
 */
package app.di;

import video.VideoPlaylistDataMapper;
import video.VideoPlaylistRepository;
import video.VideoPlaylistUseCase;

public abstract class PlayerModule implements dagger.internal.Factory {

    public static VideoPlaylistUseCase providePlayer(VideoPlaylistRepository videoPlaylistRepository, VideoPlaylistDataMapper videoPlaylistDataMapper) {
        return (VideoPlaylistUseCase) dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistUseCase(videoPlaylistRepository, videoPlaylistDataMapper));
    }
}
