package app.di;

import dao.RegionDao;
import kotlinx.coroutines.CoroutineDispatcher;
import region.RegionRepository;

public abstract class NotificationRepositoryModule implements ue.d_2 {

    /**
     * Builds the RegionRepository from dispatcher and DAO, passed in that order to
     * RegionModule.INSTANCE.
     */
    public static RegionRepository provideNotificationRepository(CoroutineDispatcher coroutineDispatcher, RegionDao regionDao) {
        return (RegionRepository) ue.c_2.c(RegionModule.INSTANCE.provideRegionRepository(coroutineDispatcher, regionDao));
    }
}
