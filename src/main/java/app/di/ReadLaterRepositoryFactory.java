package app.di;

import dao.ReadLaterDao;
import readlater.articles.compose.ReadLaterRepository;

public final class ReadLaterRepositoryFactory {

    /**
     * The read-later repository on the given DAO, with the IO dispatcher and the read-later
     * service that ReadLaterModule gives every other read-later repository.
     */
    public static ReadLaterRepository provide(ReadLaterDao readLaterDao) {
        return WatchlistUseCaseModule.provideWatchlistUseCase(readLaterDao, CoroutineModule.provideCoroutineDispatcher(),
                WatchlistRepositoryModule.provideWatchlistRepository(ApiModule.provideApi()));
    }
}
