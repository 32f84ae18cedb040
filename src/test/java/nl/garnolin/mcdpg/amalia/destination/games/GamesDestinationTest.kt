package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.GameRoutes

/** The games destination from MainActivity's menu: its home, a game's details, and its player, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationTest : GamesTestBase() {
    companion object {
        /**
         * The flag is set once before any test of the class and reset after all of them, so other
         * classes see it disabled.
         */
        @JvmStatic
        @BeforeClass
        fun pushOn() = app.config.FeatureFlags.set("FEATURE_GAMES_PUSH", "enabled")

        @JvmStatic
        @AfterClass
        fun pushOff() = app.config.FeatureFlags.set("FEATURE_GAMES_PUSH", "disabled")
    }

    /** Runs the player the destination started and hands its result back; returns the player. */
    private fun playStartedGame(expectedPublication: String): Activity {
        compose.waitForIdle()
        // The activity the destination started for a result is read here; that call consumes it.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(GamesDestinationPlayerActivity::class.java.name, started.intent.component?.className)
        val player = startPlayer(started.intent)
        // The wait ends on whichever comes first: the player finishing or a WebView appearing.
        waitForPlayer { player.isFinishing || find<WebView>(player) != null }
        if (player.isFinishing) {
            val result = shadowOf(player)
            // The result is handed back on the UI thread, as the system would deliver it.
            compose.runOnUiThread { shadowOf(compose.activity).receiveResult(started.intent, result.resultCode, result.resultIntent) }
        } else {
            // The page URL is the game base URL followed by the publication path. For example,
            // "sudoku/sudoku-makkelijk-2026-12-16" gives that path under GameRoutes.baseUrl.
            assertEquals(GameRoutes.baseUrl + expectedPublication, shadowOf(find<WebView>(player)).lastLoadedUrl)
        }
        return player
    }

    @Test
    fun homeListsGamesAndPlayOpensThePlayer() {
        openGame("Sudoku")
        waitForText("Makkelijk, 16 december")
        compose.onNodeWithText("Vul het raster zo dat elk getal één keer voorkomt.").assertExists()
        // The click is sent as a semantics action, so the test does not depend on where the button
        // is laid out.
        compose.onNodeWithTag("PlayButton").performSemanticsAction(SemanticsActions.OnClick)
        val player = playStartedGame("sudoku/sudoku-makkelijk-2026-12-16")
        assertTrue(!player.isFinishing)
    }

    @Test
    fun pushButtonFollowsAndUnfollowsTheGame() {
        val subscriptions = AmaliaKoinContext.instance.requireKoin("games").get<MCDPGPushSubscriptionProvider>()
        // Reads the first emitted value. The cast throws if that value is not a Success, so a
        // failed lookup fails the test.
        fun followed() = runBlocking { (subscriptions.isSubscribedFlow(MCDPGTagUrn("urn:game~kruiswoord")).first() as MCDPGPushSubscriptionResult.Success).data }
        openGame("Kruiswoordpuzzel")
        // The button only appears once the details have loaded.
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("PushIconButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("PushIconButton").performSemanticsAction(SemanticsActions.OnClick)
        // The flow has to report the game as followed before the button is tapped again.
        compose.waitUntil(20_000) { followed() }
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("PushIconButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("PushIconButton").performSemanticsAction(SemanticsActions.OnClick)
        // The second tap must undo the follow.
        compose.waitUntil(20_000) { !followed() }
    }

    @Test
    fun goneGameShowsWhyItCannotBePlayed() {
        openGame("Sudoku")
        waitForText("Makkelijk, 1 december")
        click("Makkelijk, 1 december")
        // This publication makes the player finish at once, so the empty expected path is never
        // compared.
        val player = playStartedGame("")
        assertTrue(player.isFinishing)
        // The result handed back makes MainActivity show the dialog explaining that the game is
        // gone.
        waitForText("Deze puzzel is niet meer beschikbaar.")
        compose.onNodeWithTag("GamePublicationGoneDialog").assertExists()
    }
}
