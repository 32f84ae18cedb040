package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.GameRoutes
import stubs.content.GamesRoutes
import stubs.content.MenuRoutes

/** The games destination from MainActivity's menu: its home, a game's details, and its player, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class GamesDestinationTest {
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
            app.config.FeatureFlags.set("FEATURE_GAMES_PUSH", "enabled")
        }

        @JvmStatic
        @AfterClass
        fun pushOff() = app.config.FeatureFlags.set("FEATURE_GAMES_PUSH", "disabled")
    }

    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Opens the games from the menu, then the game [title]'s details. */
    private fun openGame(title: String) {
        compose.runOnUiThread { compose.activity.findViewById<android.view.View>(R.id.tab_menu)!!.performClick() }
        waitForText("Puzzels en spellen")
        compose.onNodeWithText("Puzzels en spellen").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Uitgelicht")
        compose.onAllNodesWithText(title).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Runs the player the destination started and hands its result back; returns the player. */
    private fun playStartedGame(expectedPublication: String): Activity {
        compose.waitForIdle()
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(GamesDestinationPlayerActivity::class.java.name, started.intent.component?.className)
        playerController = Robolectric.buildActivity(GamesDestinationPlayerActivity::class.java, started.intent).setup()
        val player = playerController!!.get()
        // Each round lets the main looper run what the player's network answers posted to it.
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); player.isFinishing || findWebView(player) != null }
        if (player.isFinishing) {
            val result = shadowOf(player)
            compose.runOnUiThread { shadowOf(compose.activity).receiveResult(started.intent, result.resultCode, result.resultIntent) }
        } else {
            assertEquals(GameRoutes.baseUrl + expectedPublication, shadowOf(findWebView(player)).lastLoadedUrl)
        }
        return player
    }

    private fun findWebView(activity: Activity): WebView? {
        fun find(view: android.view.View): WebView? = when (view) {
            is WebView -> view
            is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun homeListsGamesAndPlayOpensThePlayer() {
        openGame("Sudoku")
        waitForText("Makkelijk, 16 december")
        compose.onNodeWithText("Vul het raster zo dat elk getal één keer voorkomt.").assertExists()
        compose.onNodeWithTag("PlayButton").performSemanticsAction(SemanticsActions.OnClick)
        val player = playStartedGame("sudoku/sudoku-makkelijk-2026-12-16")
        assertTrue(!player.isFinishing)
    }

    @Test
    fun pushButtonFollowsAndUnfollowsTheGame() {
        val subscriptions = AmaliaKoinContext.instance.requireKoin("games").get<MCDPGPushSubscriptionProvider>()
        fun followed() = runBlocking { (subscriptions.isSubscribedFlow(MCDPGTagUrn("urn:game~kruiswoord")).first() as MCDPGPushSubscriptionResult.Success).data }
        openGame("Kruiswoordpuzzel")
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("PushIconButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("PushIconButton").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { followed() }
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("PushIconButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("PushIconButton").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(20_000) { !followed() }
    }

    @Test
    fun goneGameShowsWhyItCannotBePlayed() {
        openGame("Sudoku")
        waitForText("Makkelijk, 1 december")
        compose.onNodeWithText("Makkelijk, 1 december").performSemanticsAction(SemanticsActions.OnClick)
        val player = playStartedGame("")
        assertTrue(player.isFinishing)
        waitForText("Deze puzzel is niet meer beschikbaar.")
        compose.onNodeWithTag("GamePublicationGoneDialog").assertExists()
    }
}
