/*
 * Copies each row of the older recently played store into the per-publication table, derives a day
 * id from the row's playedAt, and then empties the older store. The work runs in a new coroutine
 * scope on the given dispatcher. The returned Job lets a caller wait for the work or cancel it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * Moves the older store's recently played games into the games destination database (the day of
 * each taken from when it was played), then empties the older store. Runs in the background.
 */
class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val gamePublicationRecentlyPlayedEntityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The scope is created fresh and has no parent, so the copy keeps running after the caller's
     * own scope ends.
     */
    operator fun invoke(): Job = CoroutineScope(ioDispatcher).launch {
        try {
            val legacy = recentlyPlayedGameDao.getAll()
            // With nothing to move, returning here also skips deleteAll.
            if (legacy.isEmpty()) return@launch
            // Keys change from game id to publication id. Inserts use REPLACE, so a rerun after a
            // failure overwrites rows already copied instead of failing on them.
            legacy.forEach {
                gamePublicationRecentlyPlayedDao.insert(
                    gamePublicationRecentlyPlayedEntityFactory.create(
                        it.publicationId, it.gameId, dayIdProvider.getDayId(it.playedAt), it.playedAt,
                    )
                )
            }
            // Reached only when every day lookup and insert succeeded. If one throws, the older
            // rows stay and the next run copies them all again.
            recentlyPlayedGameDao.deleteAll()
        } catch (e: Exception) {
            // The error is reported and swallowed, so the Job completes normally even when nothing
            // was moved.
            reporting.report(e)
        }
    }
}
