/*
 * Gets the NavBarNotificationHistoryDao from the AppDatabase through AppModule, so the database
 * must already be built, and a null DAO is rejected.
 */
package app.di;

import dao.NavBarNotificationHistoryDao;
import com.pritefen.db.AppDatabase;

public abstract class DatabaseAccessModule implements dagger.internal.Factory {

    public static NavBarNotificationHistoryDao provideDatabaseAccess(AppDatabase database) {
        return (NavBarNotificationHistoryDao) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNavBarNotificationHistoryDao(database));
    }
}
