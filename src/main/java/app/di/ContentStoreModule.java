/*
 * Builds the NavBarNotificationRepository on top of a NavBarNotificationHistoryDao through
 * AppModule, so the DAO must be provided first, and a null repository throws.
 */
package app.di;

import dao.NavBarNotificationHistoryDao;
import navbar.NavBarNotificationRepository;

public abstract class ContentStoreModule implements dagger.internal.Factory {

    public static NavBarNotificationRepository provideContentStore(NavBarNotificationHistoryDao dao) {
        return (NavBarNotificationRepository) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNavBarNotificationRepository(dao));
    }
}
