/*
 * Loads the super menu in MainActivity from the menu routes and checks its tiles under Compose.
 * The settings tile must start SettingsActivity, and the podcast tile must start some activity.
 * The two tests reach the menu by different paths: one clicks the classic tab view, the other
 * navigates directly through the activity's navigator. Each waits up to ten seconds for the menu
 * content before acting.
 */
package app.supermenu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.MenuRoutes

/** MainActivity shows the super menu from the content server; its settings tile opens the settings. */
@RunWith(RobolectricTestRunner::class)
class SuperMenuTest {
    companion object {
        /**
         * Runs once, before any activity launch, so the menu is fetched from these routes.
         */
        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheMenuAndOpensSettings() {
        // performClick on the tab view goes through its click handling on the UI thread, as a tap
        // would.
        compose.runOnUiThread { compose.activity.findViewById<android.view.View>(R.id.tab_menu)!!.performClick() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Puzzels en spellen").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Sportpodcast").assertExists()
        compose.onNodeWithText("Digitale krant").assertExists()

        // The recorded intent's component class must be SettingsActivity's.
        compose.onNodeWithText("Instellingen").performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
    }

    @Test
    fun podcastTileOpensTheAudioPlayer() {
        // Navigates straight to the menu destination, skipping the tab click used in the other
        // test.
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.superMenuFragment) }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Sportpodcast").fetchSemanticsNodes().isNotEmpty() }
        // The thumbnail has no width until its image loads: its click action is run directly.
        compose.onNodeWithContentDescription("Sportpodcast").performSemanticsAction(SemanticsActions.OnClick)
        // Only checks that some activity was started; its target is not asserted.
        assertNotNull(shadowOf(compose.activity).nextStartedActivity)
    }
}
