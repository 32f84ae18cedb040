package app.supermenu

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritefen.MainActivity
import com.pritefen.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.ContentServer
import stubs.content.MenuRoutes

/** MainActivity shows the super menu from the content server; its settings tile opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SuperMenuTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            MenuRoutes.install()
            System.setProperty("app.server", ContentServer.baseUrl)
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheMenuAndOpensSettings() {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Puzzels en spellen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Sportpodcast").assertExists()
        compose.onNodeWithText("Log in of maak een account").assertExists()

        compose.onNodeWithText("Instellingen").performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }
}
