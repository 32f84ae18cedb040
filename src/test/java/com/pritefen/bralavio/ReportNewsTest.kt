/*
 * Opens the report-news form from MainActivity's toolbar menu, then drives that form on its own.
 * The first launch waits for home content, fires the menu item and captures the started intent.
 * The second launch starts BralaVioActivity with that intent, types into five labelled fields,
 * recreates the activity to check the text survives, and taps the photo button to check the picker
 * intent.
 */
package com.pritefen.bralavio

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.toolbar.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.SectionRoutes

/** The header's report button opens the report-news form; its fields keep what is typed, its photo button opens the picker. */
@RunWith(RobolectricTestRunner::class)
class ReportNewsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun reportButtonOpensTheFormThatKeepsWhatIsTyped() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, SectionRoutes.baseUrl)
        val opened = ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Local bakery wins national bread award").fetchSemanticsNodes().isNotEmpty() }
            // This runs the menu item's action without opening the menu. The !! fails if the
            // layout has no R.id.toolbar.
            scenario.onActivity { it.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.miBralaVio, 0) }
            // use returns the lambda's last value, so opened keeps the started intent after the
            // scenario closes.
            shadowOf(app).nextStartedActivity
        }
        assertEquals(BralaVioActivity::class.java.name, opened.component?.className)

        ActivityScenario.launch<BralaVioActivity>(opened).use { scenario ->
            val typed = listOf(
                "Omschrijving" to "A tree fell on the road",
                "Je naam (verplicht)" to "Eva",
                "Je e-mailadres (verplicht)" to "eva@mail.example",
                "Locatie (optioneel)" to "Dorpsstraat",
                "Telefoonnummer (optioneel)" to "0612345678",
            )
            // Each field is found by its label text and scrolled into view before typing, since
            // the lower fields may sit off screen.
            typed.forEach { (label, text) -> compose.onNodeWithText(label).performScrollTo().performTextInput(text) }
            // The activity is destroyed and rebuilt as on a configuration change, so each typed
            // value must be restored from saved state.
            scenario.recreate()
            typed.forEach { (_, text) -> compose.onNodeWithText(text).assertExists() }

            compose.onNodeWithText("Foto's toevoegen").performScrollTo().performClick()
            val picker = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            // The picker must be a GET_CONTENT request for any image type.
            assertEquals("image/*", picker.type)
        }
    }
}
