/*
 * Returns VideoPlaylistModule's VideoPlaylistDataMapper, which needs no inputs, and Dagger's
 * precondition rejects a null mapper with NullPointerException.
 */
package app.di;

import video.VideoPlaylistDataMapper;

public abstract class PlayerStateModule implements dagger.internal.Factory {

    public static VideoPlaylistDataMapper providePlayerState() {
        return (VideoPlaylistDataMapper) dagger.internal.Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.provideVideoPlaylistDataMapper());
    }
}
