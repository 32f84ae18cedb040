/*
 * Provides region data: the DAO from AppDatabase and the @IoDispatcher dispatcher go into
 * RegionRepositoryImpl. The DAO's type is inferred from regionDao() and must stay RegionDao for
 * the repository provider to find it.
 */
package app.di

import com.pritefen.db.AppDatabase
import dao.RegionDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import region.RegionRepository
import region.RegionRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RegionModule {

    @Provides
    fun provideRegionDao(appDatabase: AppDatabase) = appDatabase.regionDao()

    @Provides
    fun provideRegionRepository(
        @IoDispatcher dispatcher: CoroutineDispatcher,
        regionDao: RegionDao
    ): RegionRepository =
        RegionRepositoryImpl(
            regionDao = regionDao,
            dispatcher = dispatcher,
        )

}
