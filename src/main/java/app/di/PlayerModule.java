package app.di;

import videoplaylist.VideoPlaylistDataMapper;
import videoplaylist.VideoPlaylistRepository;
import videoplaylist.VideoPlaylistUseCase;

public abstract class PlayerModule implements ue.d_2 {

    /**
     * Combines the repository and data mapper into the VideoPlaylistUseCase via
     * VideoPlaylistModule.INSTANCE; other types fail the cast.
     */
    public static VideoPlaylistUseCase providePlayer(VideoPlaylistRepository videoPlaylistRepository, VideoPlaylistDataMapper videoPlaylistDataMapper) {
        return (VideoPlaylistUseCase) ue.c_2.c(VideoPlaylistModule.INSTANCE.provideVideoPlaylistUseCase(videoPlaylistRepository, videoPlaylistDataMapper));
    }
}
