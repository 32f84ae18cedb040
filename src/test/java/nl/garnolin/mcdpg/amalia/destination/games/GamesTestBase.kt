package nl.garnolin.mcdpg.amalia.destination.games

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.content.GameRoutes
import stubs.content.GamesRoutes
import stubs.content.MenuRoutes

/** What the games tests share: MainActivity on the stand-ins, its way to a game, and the player it starts and closes. */
abstract class GamesTestBase {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var playerController: ActivityController<GamesDestinationPlayerActivity>? = null

    @After
    fun closePlayer() {
        // The player's composition goes before Robolectric resets the main looper, or what it left queued stalls later tests.
        playerController?.get()?.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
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

    protected fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for [condition] on the player; each round lets the main looper run what the player's network answers posted to it. */
    protected fun waitForPlayer(condition: () -> Boolean) =
        compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    protected fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    /** Opens the games from the menu, then the game [title]'s details. */
    protected fun openGame(title: String) {
        compose.runOnUiThread { compose.activity.findViewById<View>(R.id.tab_menu)!!.performClick() }
        waitForText("Puzzels en spellen")
        click("Puzzels en spellen")
        waitForText("Uitgelicht")
        click(title)
    }

    /** Starts the player that the destination asked for with [started]. */
    protected fun startPlayer(started: Intent): GamesDestinationPlayerActivity {
        playerController = Robolectric.buildActivity(GamesDestinationPlayerActivity::class.java, started).setup()
        return playerController!!.get()
    }

    protected inline fun <reified T : View> find(activity: Activity): T? = find(activity.window.decorView, T::class.java)

    protected fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
