package app.di;

import dao.ReadLaterDao;
import com.pritefen.db.AppDatabase;

public abstract class WatchlistDaoModule implements ue.d_2 {

    /**
     * Gets the ReadLaterDao from the given database via ReadLaterModule.INSTANCE.
     */
    public static ReadLaterDao provideWatchlistDao(AppDatabase database) {
        return (ReadLaterDao) ue.c_2.c(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
