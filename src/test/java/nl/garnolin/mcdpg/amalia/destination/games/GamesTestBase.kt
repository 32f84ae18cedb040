package nl.garnolin.mcdpg.amalia.destination.games

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import stubs.content.GameRoutes
import stubs.content.GamesRoutes
import stubs.content.MenuRoutes
import testing.close

/** What the games tests share: MainActivity, the games stand-ins, and the player the destination starts. */
abstract class GamesTestBase {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var playerController: ActivityController<GamesDestinationPlayerActivity>? = null

    @After
    fun closePlayer() {
        compose.close(playerController)
    }

    /** Runs the player that the destination started with [started]. */
    protected fun startPlayer(started: Intent): GamesDestinationPlayerActivity =
        Robolectric.buildActivity(GamesDestinationPlayerActivity::class.java, started).setup().also { playerController = it }.get()

    protected fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
            BffEnvironment.baseUrlOverride = GamesRoutes.baseUrl
            AmaliaGameConfigFactory.gamePageBaseUrlOverride = GameRoutes.baseUrl
        }
    }
}
