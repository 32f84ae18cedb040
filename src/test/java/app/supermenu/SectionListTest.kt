/*
 * Drives MainActivity's Compose UI with the base URL set to the menu routes. The test taps the
 * menu tab, opens the section list from its button, and checks that a sub item starts an
 * ACTION_VIEW intent for its link.
 */
package app.supermenu

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.MenuRoutes

/** The news card's main button opens the section list with its sub items; a sub item opens its link. */
@RunWith(RobolectricTestRunner::class)
class SectionListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun moreButtonListsTheSubItemsAndOneOpensItsSection() {
        // The tab is a classic View, so it is clicked on the UI thread rather than through Compose
        // semantics.
        compose.runOnUiThread { compose.activity.findViewById<android.view.View>(R.id.tab_menu)!!.performClick() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("ALLE RUBRIEKEN").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ALLE RUBRIEKEN").performScrollTo().performClick()

        // Tech appearing shows that the list has loaded; Binnenland must be present and Sport
        // absent, so only this card's sub items are listed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Tech").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Binnenland").assertExists()
        compose.onNodeWithText("Sport").assertDoesNotExist()

        compose.onNodeWithText("Tech").performClick()
        // nextStartedActivity returns the intent that Robolectric recorded, which is checked here
        // instead of a started activity.
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://news.example/tech", opened.dataString)
    }
}
