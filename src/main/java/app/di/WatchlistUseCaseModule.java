/*
 * Assembles the ReadLaterRepository from the ReadLaterDao, the coroutine dispatcher and the
 * ReadLaterNetworkService through ReadLaterModule; WatchlistDaoModule and
 * WatchlistRepositoryModule supply the DAO and network service, and a null repository throws
 * NullPointerException.
 */
package app.di;

import dao.ReadLaterDao;
import kotlinx.coroutines.CoroutineDispatcher;
import readlater.articles.compose.ReadLaterNetworkService;
import readlater.articles.compose.ReadLaterRepository;

public abstract class WatchlistUseCaseModule implements dagger.internal.Factory {

    public static ReadLaterRepository provideWatchlistUseCase(ReadLaterDao readLaterDao, CoroutineDispatcher coroutineDispatcher, ReadLaterNetworkService readLaterNetworkService) {
        return (ReadLaterRepository) dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterRepository(readLaterDao, coroutineDispatcher, readLaterNetworkService));
    }
}
