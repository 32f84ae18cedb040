/*
 * Tests the game player as the destination starts it, through the base class's openGame and
 * startPlayer. play() opens a game, taps a publication either from the spotlight or from its row,
 * and builds the player from the intent that was started. The tests then cover the preroll before
 * the WebView, the reports in GamesRoutes.logs, and the paywall. GamesRoutes.logs is read under
 * its lock and compared before and after an action, so entries from earlier tests do not count.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import java.time.Duration
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.content.GamesRoutes

/** The game player as the destination starts it: its preroll, its reports to the BFF, and the paywall gate. */
@RunWith(RobolectricTestRunner::class)
class GamesPlayerTest : GamesTestBase() {
    /** Opens the game [title]'s details and plays [publication] (its spotlight's button, or its row). */
    private fun play(title: String, publication: String, fromSpotlight: Boolean): GamesDestinationPlayerActivity {
        openGame(title)
        waitForText(publication)
        // The spotlight's play button is the first node tagged PlayButton. Without the spotlight,
        // the test taps the row showing the publication's text.
        if (fromSpotlight) compose.onAllNodesWithTag("PlayButton").onFirst().performSemanticsAction(SemanticsActions.OnClick) else click(publication)
        compose.waitForIdle()
        return startPlayer(shadowOf(compose.activity).nextStartedActivityForResult.intent)
    }

    /**
     * Counts the log entries that contain the text. The lock is held because the server adds
     * entries from its own threads.
     */
    private fun logsWith(text: String) = synchronized(GamesRoutes.logs) { GamesRoutes.logs.count { text in it } }

    @Test
    fun playedGameShowsItsPrerollThenTheGame() {
        val player = play("Kruiswoordpuzzel", "Klein, 16 december", fromSpotlight = true)
        waitForPlayer { find<AdVideoView>(player) != null }
        // While the preroll shows, there is no WebView yet.
        assertNull(find<WebView>(player))
        // Moving the clock on four seconds on the UI thread lets the preroll end.
        compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)) }
        waitForPlayer { find<WebView>(player) != null }
        assertNull(find<AdVideoView>(player))
    }

    @Test
    fun closingAGameThatDidNotLoadAsksWhetherItIsStuckAndSendsTheReport() {
        val player = play("Sudoku", "Makkelijk, 16 december", fromSpotlight = true)
        waitForPlayer { find<WebView>(player) != null }
        compose.onAllNodesWithTag("CloseButton").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Loopt het spel vast?")
        // The count is taken before the tap, so only a new report satisfies the wait.
        val reports = logsWith("screen_stuck")
        click("Ja, meld het")
        // The player has to send the report and also finish.
        waitForPlayer { logsWith("screen_stuck") > reports && player.isFinishing }
        // The latest report has to name the publication that was played.
        assertTrue(synchronized(GamesRoutes.logs) { GamesRoutes.logs.last { "screen_stuck" in it } }.contains("sudoku-makkelijk-2026-12-16"))
    }

    @Test
    fun gameResultFromThePageIsReportedToTheBff() {
        val player = play("Sudoku", "Makkelijk, 16 december", fromSpotlight = true)
        waitForPlayer { find<WebView>(player) != null }
        // This is the object the page reaches under the name "AmaliaPgsdk". postMessage is found
        // and invoked by reflection, as the page would call it.
        val bridge = shadowOf(find<WebView>(player)).getJavascriptInterface("AmaliaPgsdk")
        val results = logsWith("game_result")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"type":"gameResult","value":"4:12","unit":"time","rank":3}""")
        compose.waitForIdle()
        // The wait lasts until a game_result entry beyond those counted before has arrived.
        waitForPlayer { logsWith("game_result") > results }
        val posted = synchronized(GamesRoutes.logs) { GamesRoutes.logs.last { "game_result" in it } }
        assertTrue(posted, "4:12" in posted && "sudoku-makkelijk-2026-12-16" in posted)
    }

    @Test
    fun paidGameIsRefusedWhileUnpaid() {
        val player = play("Kruiswoordpuzzel", "Klein, 15 december", fromSpotlight = false)
        waitForPlayer { player.isFinishing }
        // A refused game finishes with RESULT_CANCELED, loads no page, and shows a toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).resultCode)
        assertNull(find<WebView>(player))
        assertEquals("Dit spel is alleen voor abonnees", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidGamePlaysOnceTheUserIsSubscribed() {
        val temptation = Temptation.getInstance(TemptationInitBundle(compose.activity.application, "unused"))
        // Premium access is switched on only for this test and switched off in finally, so the
        // other tests still see an unpaid user even when this one fails.
        temptation.hasPremiumAccess = true
        try {
            val player = play("Kruiswoordpuzzel", "Klein, 15 december", fromSpotlight = false)
            waitForPlayer { find<WebView>(player) != null }
            assertFalse(player.isFinishing)
        } finally {
            temptation.hasPremiumAccess = false
        }
    }
}
