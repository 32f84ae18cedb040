/*
 * Stores region selections through the region DAO and treats its history as the record of them.
 * Every call switches to the given dispatcher, IO when none is passed.
 */
package region

import dao.RegionDao
import dao.RegionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface RegionRepository {
    suspend fun currentRegion(): RegionEntity?
    suspend fun selectRegion(region: RegionEntity)
    suspend fun recentRegions(): List<RegionEntity>
}

class RegionRepositoryImpl(
    private val regionDao: RegionDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RegionRepository {
    /**
     * The current region is the first history entry, or null when the history is empty.
     */
    override suspend fun currentRegion(): RegionEntity? = withContext(dispatcher) { regionDao.history().firstOrNull() }

    override suspend fun selectRegion(region: RegionEntity) = withContext(dispatcher) { regionDao.insert(region) }

    override suspend fun recentRegions(): List<RegionEntity> = withContext(dispatcher) { regionDao.history() }
}
