/*
 * Keeps read-later entries through a DAO and fetches an article's content from the network. Every
 * call switches to the injected dispatcher, so callers can start them from the main thread.
 */
package readlater.articles.compose

import dao.ReadLaterDao
import dao.ReadLaterEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface ReadLaterRepository {
    suspend fun save(id: String, title: String)
    suspend fun remove(id: String)
    suspend fun all(): List<ReadLaterEntity>
}

/**
 * The article fetch returns a Result: a network or parsing error comes back as a failure instead
 * of being thrown.
 */
class ReadLaterRepositoryImpl(
    private val readLaterDao: ReadLaterDao,
    private val dispatcher: CoroutineDispatcher,
    private val readLaterNetworkService: ReadLaterNetworkService,
) : ReadLaterRepository {
    override suspend fun save(id: String, title: String) = withContext(dispatcher) {
        // The entry is stamped with the current time in milliseconds, so saving the same id again
        // carries a new time.
        readLaterDao.insert(ReadLaterEntity(id, title, System.currentTimeMillis()))
    }

    override suspend fun remove(id: String) = withContext(dispatcher) { readLaterDao.delete(id) }

    override suspend fun all(): List<ReadLaterEntity> = withContext(dispatcher) { readLaterDao.getAll() }

    /** Loads the article itself, for reading it later. */
    suspend fun article(id: String) = withContext(dispatcher) { runCatching { readLaterNetworkService.article(id) } }
}
