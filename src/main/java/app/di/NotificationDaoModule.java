/*
 * Gets the RegionDao from the AppDatabase through RegionModule's shared instance, and rejects a
 * null DAO before returning it.
 */
package app.di;

import dao.RegionDao;
import com.pritefen.db.AppDatabase;

public abstract class NotificationDaoModule implements dagger.internal.Factory {

    public static RegionDao provideNotificationDao(AppDatabase database) {
        return (RegionDao) dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionDao(database));
    }
}
