package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import java.time.Duration
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import nl.garnolin.mcdpg.amalia.video.ui.view.ad.AdVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.content.GameRoutes
import stubs.content.GamesRoutes
import stubs.content.MenuRoutes

/** The game player as the destination starts it: its preroll, its reports to the BFF, and the paywall gate. */
@RunWith(RobolectricTestRunner::class)
class GamesPlayerTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var playerController: ActivityController<GamesDestinationPlayerActivity>? = null

    @After
    fun closePlayer() {
        // The player's composition goes before Robolectric resets the main looper, or what it left queued stalls later tests.
        playerController?.get()?.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        compose.waitForIdle()
        playerController?.pause()?.stop()?.destroy()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
            BffEnvironment.baseUrlOverride = GamesRoutes.baseUrl
            AmaliaGameConfigFactory.gamePageBaseUrlOverride = GameRoutes.baseUrl
        }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for [condition] on the player; each round lets the main looper run what the player's network answers posted to it. */
    private fun waitForPlayer(condition: () -> Boolean) =
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    /** Opens the games from the menu, then the game [title]'s details, and plays [publication] (its spotlight's button, or its row). */
    private fun play(title: String, publication: String, fromSpotlight: Boolean): GamesDestinationPlayerActivity {
        compose.runOnUiThread { compose.activity.findViewById<View>(R.id.tab_menu)!!.performClick() }
        waitForText("Puzzels en spellen")
        click("Puzzels en spellen")
        waitForText("Uitgelicht")
        click(title)
        waitForText(publication)
        if (fromSpotlight) compose.onAllNodesWithTag("PlayButton").onFirst().performSemanticsAction(SemanticsActions.OnClick) else click(publication)
        compose.waitForIdle()
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        playerController = Robolectric.buildActivity(GamesDestinationPlayerActivity::class.java, started.intent).setup()
        return playerController!!.get()
    }

    private inline fun <reified T : View> find(activity: Activity): T? = find(activity.window.decorView, T::class.java)

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun logsWith(text: String) = synchronized(GamesRoutes.logs) { GamesRoutes.logs.count { text in it } }

    @Test
    fun playedGameShowsItsPrerollThenTheGame() {
        val player = play("Kruiswoordpuzzel", "Klein, 16 december", fromSpotlight = true)
        waitForPlayer { find<AdVideoView>(player) != null }
        assertNull(find<WebView>(player))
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
        val reports = logsWith("screen_stuck")
        click("Ja, meld het")
        waitForPlayer { logsWith("screen_stuck") > reports && player.isFinishing }
        assertTrue(GamesRoutes.logs.last { "screen_stuck" in it }.contains("sudoku-makkelijk-2026-12-16"))
    }

    @Test
    fun gameResultFromThePageIsReportedToTheBff() {
        val player = play("Sudoku", "Makkelijk, 16 december", fromSpotlight = true)
        waitForPlayer { find<WebView>(player) != null }
        val bridge = shadowOf(find<WebView>(player)).getJavascriptInterface("AmaliaPgsdk")
        val results = logsWith("game_result")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"type":"gameResult","value":"4:12","unit":"time","rank":3}""")
        compose.waitForIdle()
        waitForPlayer { logsWith("game_result") > results }
        val posted = synchronized(GamesRoutes.logs) { GamesRoutes.logs.last { "game_result" in it } }
        assertTrue(posted, "4:12" in posted && "sudoku-makkelijk-2026-12-16" in posted)
    }

    @Test
    fun paidGameIsRefusedWhileUnpaid() {
        val player = play("Kruiswoordpuzzel", "Klein, 15 december", fromSpotlight = false)
        waitForPlayer { player.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(player).resultCode)
        assertNull(find<WebView>(player))
        assertEquals("Dit spel is alleen voor abonnees", ShadowToast.getTextOfLatestToast())
    }
}
