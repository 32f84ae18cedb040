package nl.garnolin.mcdpg.amalia.destination.games.data

import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDatabaseMigrationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem.PlayerState
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.content.GamesRoutes

/** The games data module as the app's start registers it, against the BFF stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationDataTest {
    /**
     * A getter, so Koin is looked up from AmaliaKoinContext on every access instead of being held
     * in a field.
     */
    private val koin get() = AmaliaKoinContext.instance.requireKoin("test")

    @Test
    fun theDestinationsDataLoadsFromTheBffAndTheTouchPointsArePreloadedAtStart() = runBlocking {
        val touchPoints = koin.get<DynamicTouchPointsMemoryCache>()
        // Preloading at start is asynchronous, so this waits for it, at most 500 sleeps of 10 ms
        // (about 5 seconds). The loop always runs 500 times but stops sleeping once the cache is
        // filled. If the cache is still null afterwards, the cast on the next line fails.
        repeat(500) { if (touchPoints.touchPoints == null) Thread.sleep(10) }
        assertEquals("Puzzel mee", (touchPoints.touchPoints?.first() as DynamicTouchPoint.DynamicBundle).title)

        // The usecase is invoked with a game id, and the cast makes the test fail on any result
        // other than Success.
        val details = koin.get<AmaliaGetEnrichedGameDetailsUsecase>()("kruiswoord") as AmaliaResult.Success

        assertEquals("Kruiswoordpuzzel", details.value.information.title)
        assertEquals(listOf("Klein", "Groot"), details.value.variants.map { it.name })
        // A publication that has not been played yet is expected in the Idle player state.
        assertEquals(PlayerState.Stateful.Idle, details.value.variants[0].publications[0].playerState)
    }

    @Test
    fun aGamePlayedNowShowsFirstBeforeTheMigratedOnes() = runBlocking {
        val legacy = koin.get<RecentlyPlayedGameDao>()
        val now = System.currentTimeMillis()
        // Stamped two hours ago, so it is older than the woordzoeker row one hour ago and ends up
        // last in the expected order.
        legacy.insert(RecentlyPlayedGameEntity("sudoku", "sudoku-makkelijk-2026-12-16", now - 7_200_000))
        legacy.insert(RecentlyPlayedGameEntity("woordzoeker", "woordzoeker-2026-12-16", now - 3_600_000))
        // The migration returns a job. Joining it ensures the legacy rows are moved before the new
        // play is marked.
        koin.get<RecentlyPlayedGameDatabaseMigrationUsecase>()().join()

        // Marked now, so it is newer than both migrated rows and its game id, kruiswoord, comes
        // first.
        koin.get<AmaliaMarkRecentlyPlayedGamePublicationUsecase>()("kruiswoord-klein-2026-12-16")
        val recentlyPlayed = koin.get<AmaliaGetRecentlyPlayedGamesUsecase>()() as AmaliaResult.Success

        assertEquals(listOf("kruiswoord", "woordzoeker", "sudoku"), recentlyPlayed.value.map { it.gameId })
        // The migration empties the legacy table it moved the rows from.
        assertTrue(legacy.getAll().isEmpty())
    }

    @Test
    fun aGonePublicationFailsWithTheBffsMessage() = runBlocking {
        val result = koin.get<AmaliaGamesPublicationRepository>().getPublication("sudoku-makkelijk-2026-12-01")

        val gone = (result as AmaliaResult.Failure).e as GamePublicationGoneException
        assertEquals("Niet meer te spelen", gone.title)
        assertEquals("Deze puzzel is niet meer beschikbaar.", gone.message)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtTheStandIn() {
            BffEnvironment.baseUrlOverride = GamesRoutes.baseUrl
        }
    }
}
