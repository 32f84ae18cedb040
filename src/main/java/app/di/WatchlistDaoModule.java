/*
 * Gets the ReadLaterDao from the AppDatabase through ReadLaterModule's shared instance, and
 * rejects a null DAO with NullPointerException.
 */
package app.di;

import dao.ReadLaterDao;
import com.pritefen.db.AppDatabase;

public abstract class WatchlistDaoModule implements dagger.internal.Factory {

    public static ReadLaterDao provideWatchlistDao(AppDatabase database) {
        return (ReadLaterDao) dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
