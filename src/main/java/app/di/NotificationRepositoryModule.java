/*
 * Builds the RegionRepository from the coroutine dispatcher and the RegionDao through
 * RegionModule, so the DAO from NotificationDaoModule feeds this repository, and a null result
 * throws NullPointerException.
 */
package app.di;

import dao.RegionDao;
import kotlinx.coroutines.CoroutineDispatcher;
import region.RegionRepository;

public abstract class NotificationRepositoryModule implements dagger.internal.Factory {

    public static RegionRepository provideNotificationRepository(CoroutineDispatcher coroutineDispatcher, RegionDao regionDao) {
        return (RegionRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RegionModule.INSTANCE.provideRegionRepository(coroutineDispatcher, regionDao));
    }
}
