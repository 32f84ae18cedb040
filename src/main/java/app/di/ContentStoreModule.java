package app.di;

import dao.NavBarNotificationHistoryDao;
import navbar.NavBarNotificationRepository;

public abstract class ContentStoreModule implements ue.d_2 {

    /**
     * Wraps the given history DAO into a NavBarNotificationRepository via AppModule.INSTANCE;
     * other result types fail the cast.
     */
    public static NavBarNotificationRepository provideContentStore(NavBarNotificationHistoryDao dao) {
        return (NavBarNotificationRepository) ue.c_2.c(AppModule.INSTANCE.provideNavBarNotificationRepository(dao));
    }
}
