/*
 * Gets the TagPushDao from the given AppDatabase through TagPushModule's shared instance, and
 * throws if the returned DAO is null.
 */
package app.di;

import dao.TagPushDao;
import com.pritefen.db.AppDatabase;

public abstract class DownloadDaoModule implements dagger.internal.Factory {

    public static TagPushDao provideDownloadDao(AppDatabase appDatabase) {
        return (TagPushDao) dagger.internal.Preconditions.checkNotNullFromProvides(TagPushModule.INSTANCE.provideTagPushDao(appDatabase));
    }
}
