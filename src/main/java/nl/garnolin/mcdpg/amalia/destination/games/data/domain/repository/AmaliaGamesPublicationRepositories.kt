/*
 * A publication is fetched once and then served from a memory cache, and any of its errors pass
 * through exceptionConverter. The result and progress repositories convert the JSON a game sends
 * into a domain model. They then look up the publication's gameId through the publication
 * repository and upsert an entity carrying that gameId. Because conversion, lookup and upsert run
 * in that order inside resultOf, a failed lookup stores nothing and the save returns a Failure.
 * Reads and clears go straight to the DAO without a game lookup and without resultOf, so DAO
 * exceptions reach the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository

import kotlinx.serialization.json.JsonObject
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublication
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** A publication (one playable edition of a game) from the BFF, kept in memory once fetched. */
class AmaliaGamesPublicationRepository(
    private val api: GamesBffApi.Publication,
    private val memoryCache: GamePublicationMemoryCache,
    private val converter: GamePublicationConverter,
    private val exceptionConverter: GamePublicationExceptionConverter,
) {
    /** Fails with [nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationGoneException] when the publication is gone. */
    suspend fun getPublication(publicationId: String): AmaliaResult<GamePublication> = resultOf(exceptionConverter::convert) {
        // The cache is checked before the API. On a miss, the converted publication is put into
        // the cache only after conversion succeeds, so a failed fetch caches nothing.
        memoryCache.get(publicationId) ?: converter.convert(api.getPublication(publicationId)).also(memoryCache::put)
    }
}

/**
 * Unwraps the publication lookup into its gameId, or rethrows the Failure's exception, which
 * exceptionConverter has already converted. The rethrow lets the caller's own resultOf turn it
 * into that save's Failure.
 */
private suspend fun AmaliaGamesPublicationRepository.requireGameId(publicationId: String): String =
    when (val publication = getPublication(publicationId)) {
        is AmaliaResult.Success -> publication.value.gameId
        is AmaliaResult.Failure -> throw publication.e
    }

/** The results the games sent, stored with their publication's game. */
class AmaliaGamesPublicationResultRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationResultDao,
    private val converter: GamePublicationResultConverter,
    private val entityConverter: GamePublicationResultEntityConverter,
) {
    /**
     * Success is returned only once the upsert has finished, so a Success means the row is stored
     * under the publication's game.
     */
    suspend fun saveResult(publicationId: String, data: JsonObject, socialLinkUrl: String?): AmaliaResult<GamePublicationResult> =
        resultOf {
            converter.convert(publicationId, data, socialLinkUrl)
                .also { dao.upsert(entityConverter.toEntity(it, publicationRepository.requireGameId(publicationId))) }
        }

    /**
     * Returns null when no row exists for publicationId. DAO errors are thrown rather than
     * wrapped.
     */
    suspend fun getResult(publicationId: String): GamePublicationResult? = dao.get(publicationId)?.let(entityConverter::fromEntity)
}

/** The progress the games sent (to continue where the player left off), stored with their publication's game. */
class AmaliaGamesPublicationProgressRepository(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationProgressDao,
    private val converter: GamePublicationProgressConverter,
    private val entityConverter: GamePublicationProgressEntityConverter,
) {
    /**
     * This follows the same order as saveResult: convert, look up the gameId, then upsert. A
     * lookup failure leaves earlier progress untouched.
     */
    suspend fun saveProgress(publicationId: String, data: JsonObject): AmaliaResult<GamePublicationProgress> = resultOf {
        converter.convert(publicationId, data)
            .also { dao.upsert(entityConverter.toEntity(it, publicationRepository.requireGameId(publicationId))) }
    }

    /**
     * Returns null when nothing is stored, so a game with no saved progress starts fresh. DAO
     * errors are thrown.
     */
    suspend fun getProgress(publicationId: String): GamePublicationProgress? = dao.get(publicationId)?.let(entityConverter::fromEntity)

    /**
     * Deletes by publicationId alone; the result is whatever the DAO's delete returns.
     */
    suspend fun clearProgress(publicationId: String) = dao.delete(publicationId)
}
