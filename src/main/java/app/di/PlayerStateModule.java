package app.di;

import videoplaylist.VideoPlaylistDataMapper;

public abstract class PlayerStateModule implements ue.d_2 {

    /**
     * Takes no inputs; the VideoPlaylistDataMapper comes from VideoPlaylistModule.INSTANCE.
     */
    public static VideoPlaylistDataMapper providePlayerState() {
        return (VideoPlaylistDataMapper) ue.c_2.c(VideoPlaylistModule.INSTANCE.provideVideoPlaylistDataMapper());
    }
}
