/*
 * Wires video playlists: VideoPlaylistRepositoryImpl needs only the @IoDispatcher dispatcher, and
 * VideoPlaylistUseCase combines that repository with a VideoPlaylistDataMapper. All three
 * providers are unscoped, so each use case injection creates a new repository and mapper.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import video.VideoPlaylistDataMapper
import video.VideoPlaylistRepository
import video.VideoPlaylistRepositoryImpl
import video.VideoPlaylistUseCase

@Module
@InstallIn(SingletonComponent::class)
object VideoPlaylistModule {

    @Provides
    fun provideVideoPlaylistUseCase(
        videoPlaylistRepository: VideoPlaylistRepository,
        videoPlaylistDataMapper: VideoPlaylistDataMapper
    ): VideoPlaylistUseCase = VideoPlaylistUseCase(
        videoPlaylistRepository = videoPlaylistRepository,
        videoPlaylistDataMapper = videoPlaylistDataMapper
    )

    @Provides
    fun provideVideoPlaylistDataMapper(): VideoPlaylistDataMapper =
        VideoPlaylistDataMapper()

    /**
     * The dispatcher is the repository's only injected input; unlike the repositories in the other
     * feature modules, it gets no network service or DAO.
     */
    @Provides
    fun provideVideoPlaylistRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
    ): VideoPlaylistRepository =
        VideoPlaylistRepositoryImpl(ioDispatcher = dispatcher)

}
