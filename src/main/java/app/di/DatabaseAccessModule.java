package app.di;

import dao.NavBarNotificationHistoryDao;
import com.pritefen.db.AppDatabase;

public abstract class DatabaseAccessModule implements ue.d_2 {

    /**
     * Obtains the history DAO from the given database through AppModule.INSTANCE.
     */
    public static NavBarNotificationHistoryDao provideDatabaseAccess(AppDatabase database) {
        return (NavBarNotificationHistoryDao) ue.c_2.c(AppModule.INSTANCE.provideNavBarNotificationHistoryDao(database));
    }
}
