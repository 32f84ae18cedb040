package app.di;

import dao.RegionDao;
import com.pritefen.db.AppDatabase;

public abstract class NotificationDaoModule implements ue.d_2 {

    /**
     * Gets the RegionDao from the given database via RegionModule.INSTANCE.
     */
    public static RegionDao provideNotificationDao(AppDatabase database) {
        return (RegionDao) ue.c_2.c(RegionModule.INSTANCE.provideRegionDao(database));
    }
}
