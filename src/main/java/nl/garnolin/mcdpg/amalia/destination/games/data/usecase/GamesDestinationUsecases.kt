/*
 * Use cases of the games destination, each joining a network repository with local storage: player
 * states and recently played entries in DAOs, feedback and stuck-report flags in data stores, and
 * the introduction flag in a cache. Repository failures are returned unchanged as Failure, while
 * successes are reshaped or stored. Player state goes through one cycle:
 * AmaliaUpdateGamePlayerStateUsecase writes it when a publication is started or completed,
 * AmaliaGetEnrichedGameDetailsUsecase reads it back onto the game details, and
 * AmaliaClearGamePlayerStateUsecase removes it and prunes stale rows.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState.Stateful
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/** A game's details with, on each stateful publication, where the player stands (completed, started or not yet). */
class AmaliaGetEnrichedGameDetailsUsecase(
    private val gamesDestinationRepository: AmaliaGamesDestinationRepository,
    private val gamesPublicationResultRepository: AmaliaGamesPublicationResultRepository,
    private val gamesPublicationProgressRepository: AmaliaGamesPublicationProgressRepository,
    private val gamePlayerStateDao: GamePlayerStateDao,
    private val enricher: GameDetailsWithStateEnricher,
) {
    /**
     * Only a successful details fetch is enriched; a Failure is returned as it is. stateOf is
     * called once for each stateful publication.
     */
    suspend operator fun invoke(gameId: String): AmaliaResult<GameDetails> =
        when (val details = gamesDestinationRepository.getGameDetails(gameId)) {
            is AmaliaResult.Failure -> details
            is AmaliaResult.Success -> AmaliaResult.Success(enricher.enrich(details.value, ::stateOf))
        }

    /**
     * A stored COMPLETED or STARTED row decides the state on its own, without checking the
     * progress repository.
     */
    private suspend fun stateOf(publicationId: String): Stateful = when (gamePlayerStateDao.get(publicationId)?.state) {
        // The result may be null when the repository has none; this gives Completed with a null
        // result and a null social link, not a fallback to Started.
        GamePlayerStateEntity.COMPLETED -> gamesPublicationResultRepository.getResult(publicationId)
            .let { Stateful.Completed(it, it?.socialLinkUrl) }
        // With no stored row, or any other state value, the next branch asks the progress
        // repository: saved progress means Started, none means Idle.
        GamePlayerStateEntity.STARTED -> Stateful.Started
        else -> if (gamesPublicationProgressRepository.getProgress(publicationId) != null) Stateful.Started else Stateful.Idle
    }
}

/** The games recently played, most recent first. */
class AmaliaGetRecentlyPlayedGamesUsecase(
    private val gamesDestinationRepository: AmaliaGamesDestinationRepository,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val recentlyPlayedOptionItemsFilter: RecentlyPlayedOptionItemsFilter,
) {
    /**
     * The remote options decide which games may appear and the local played entries decide their
     * order; when the options fetch fails, the local entries are not read.
     */
    suspend operator fun invoke(): AmaliaResult<List<RecentlyPlayedOptionItem>> =
        when (val options = gamesDestinationRepository.getRecentlyPlayedOptions()) {
            is AmaliaResult.Failure -> options
            is AmaliaResult.Success ->
                AmaliaResult.Success(recentlyPlayedOptionItemsFilter.filter(options.value.items, gamePublicationRecentlyPlayedDao.getAll()))
        }
}

/** Remembers that a publication was played now (for the recently played games). */
class AmaliaMarkRecentlyPlayedGamePublicationUsecase(
    private val gamePublicationRepository: AmaliaGamesPublicationRepository,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory,
) {
    /**
     * The publication is fetched first because the stored entry needs its game id and day id; if
     * that fetch fails, nothing is inserted.
     */
    suspend operator fun invoke(publicationId: String): AmaliaResult<Unit> =
        when (val publication = gamePublicationRepository.getPublication(publicationId)) {
            is AmaliaResult.Failure -> publication
            is AmaliaResult.Success -> AmaliaResult.Success(
                gamePublicationRecentlyPlayedDao.insert(
                    entityFactory.create(publicationId, publication.value.gameId, publication.value.dayId)
                )
            )
        }
}

/** Stores that the player started or completed a publication. */
class AmaliaUpdateGamePlayerStateUsecase(private val gamePlayerStateDao: GamePlayerStateDao) {
    /**
     * Writes COMPLETED or STARTED with the current time; AmaliaClearGamePlayerStateUsecase
     * compares this time when pruning.
     */
    suspend operator fun invoke(publicationId: String, isCompleted: Boolean) = gamePlayerStateDao.upsert(
        GamePlayerStateEntity(
            publicationId,
            if (isCompleted) GamePlayerStateEntity.COMPLETED else GamePlayerStateEntity.STARTED,
            System.currentTimeMillis(),
        )
    )
}

/** Forgets a publication's player state, and every state older than the settings' cache age. */
class AmaliaClearGamePlayerStateUsecase(
    private val settings: AmaliaDestinationGamesDataSettings,
    private val gamePlayerStateDao: GamePlayerStateDao,
) {
    suspend operator fun invoke(publicationId: String) {
        gamePlayerStateDao.delete(publicationId)
        // Pruning runs on every clear: with a cache age of 7 days, every state written more than 7
        // days before now is removed as well.
        gamePlayerStateDao.deleteOlderThan(System.currentTimeMillis() - settings.progressStateCacheAgeInMillis)
    }
}

/**
 * Counts a completed game; tells whether to ask for feedback now: when the feature is on, at every
 * [GAMES_PER_REQUEST]th game completed since the last time it was asked.
 */
class AmaliaFeedbackRequestStateUsecase(
    private val settings: AmaliaDestinationGamesDataSettings,
    private val dataStore: FeedbackRequestStateDataStore,
) {
    /**
     * The count is only touched when the feature is on. Trace: counts of 1 and 2 after
     * incrementing return false; at 3 the request is marked and true is returned.
     */
    suspend operator fun invoke(): Boolean {
        if (!settings.isFeedbackRequestEnabled) return false
        dataStore.incrementCompletedGameCount()
        if (dataStore.getCompletedGameCount() < GAMES_PER_REQUEST) return false
        dataStore.markRequested()
        return true
    }

    private companion object {
        const val GAMES_PER_REQUEST = 3
    }
}

/** Whether to ask the player if a publication's game got stuck: once per publication. */
class AmaliaGameStuckReportRequestStateUsecase(private val dataStore: GameStuckReportRequestDataStore) {
    /**
     * True until markRequested is called for this same publication id; the caller decides when to
     * mark it.
     */
    suspend fun shouldRequest(publicationId: String): Boolean = !dataStore.isRequested(publicationId)

    suspend fun markRequested(publicationId: String) = dataStore.markRequested(publicationId)
}

/** Whether the destination's introduction was shown, and remembering that it was. */
class AmaliaMarkIntroductionShownUsecase(private val cache: AmaliaCache) {
    fun isShown(): Boolean = cache.getBoolean(KEY)

    operator fun invoke() = cache.putBoolean(KEY, true)

    private companion object {
        const val KEY = "amalia_games_destination_introduction_shown"
    }
}
