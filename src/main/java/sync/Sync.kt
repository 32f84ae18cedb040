/*
 * Loads sections from the server with an in-memory fallback and tracks when each section was last
 * synced. The repository keeps each successful response in local storage and, when the request
 * fails, returns the kept copy or the original error. Sync times are stored in shared preferences
 * per section id. A sync is due once the configured number of minutes has passed.
 */
package sync

import android.content.Context
import app.network.SyncNetworkService
import com.google.gson.JsonElement
import com.pritefen.dynamicconfig.DynamicConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Sections last loaded from the server, by id. */
class LocalStorage {
    /**
     * Only in memory and guarded by synchronized, since repository calls run on the dispatcher's
     * threads.
     */
    private val sections = mutableMapOf<String, JsonElement>()

    fun get(sectionId: String): JsonElement? = synchronized(sections) { sections[sectionId] }

    fun put(sectionId: String, section: JsonElement) {
        synchronized(sections) { sections[sectionId] = section }
    }
}

interface SyncRepository {
    suspend fun section(sectionId: String): Result<JsonElement>
}

/** Loads a section from the server and keeps it; when the server fails, the kept copy is used. */
class SyncRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val remoteDataSource: SyncNetworkService,
    private val localDataSource: LocalStorage,
) : SyncRepository {
    override suspend fun section(sectionId: String): Result<JsonElement> = withContext(dispatcher) {
        // The server's error is kept: a section loaded before still succeeds with the old JSON, a
        // section never loaded fails with that error.
        runCatching { remoteDataSource.section(sectionId).also { localDataSource.put(sectionId, it) } }
            .recoverCatching { error -> localDataSource.get(sectionId) ?: throw error }
    }
}

interface SyncPreferences {
    suspend fun lastSync(sectionId: String): Long
    suspend fun setLastSync(sectionId: String, millis: Long)
    suspend fun isSyncDue(sectionId: String, nowMillis: Long = System.currentTimeMillis()): Boolean
}

/** When each section was last synced; the interval comes from the dynamic config (minutes). */
class SyncPreferencesImpl(
    context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val dynamicConfig: DynamicConfig,
) : SyncPreferences {
    private val preferences = context.getSharedPreferences("sync", Context.MODE_PRIVATE)

    /**
     * 0 for a section never synced, so its first check is due for any current time.
     */
    override suspend fun lastSync(sectionId: String): Long = withContext(dispatcher) { preferences.getLong(sectionId, 0L) }

    override suspend fun setLastSync(sectionId: String, millis: Long) = withContext(dispatcher) {
        preferences.edit().putLong(sectionId, millis).apply()
    }

    /**
     * With the 15-minute default: last sync at 0 and now at 900000 ms gives 900000 >= 900000, so a
     * sync is due.
     */
    override suspend fun isSyncDue(sectionId: String, nowMillis: Long): Boolean =
        nowMillis - lastSync(sectionId) >= dynamicConfig.getLong("SYNC_INTERVAL_MINUTES", 15) * 60_000
}
