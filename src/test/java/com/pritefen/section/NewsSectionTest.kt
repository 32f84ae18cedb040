package com.pritefen.section

import android.Manifest
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.SectionRoutes

/** The news sections from MainActivity against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class NewsSectionTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun pointAtStandIn() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, SectionRoutes.baseUrl)
    }

    /**
     * Searches the unmerged tree so text inside merged teaser nodes still counts, and fails after
     * 10,000 ms.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun homeShowsTeasersFromTheStandIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("City council approves new cycling bridge over the river")
            compose.onNodeWithText("Storm expected tonight: what you need to know").assertExists()
        }
    }

    @Test
    fun teaserOpensItsTarget() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Local bakery wins national bread award")
            compose.onNodeWithText("Local bakery wins national bread award").performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            // The teaser's target link is opened as an external VIEW intent.
            assertEquals("https://news.example/article/t3", opened.dataString)
        }
    }

    @Test
    fun zoneTeaserShowsTwoRowsAndItsMoreButtonOpensTheLastItem() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navigator()!!.navigate(R.id.section_page, bundleOf("key" to "fun")) }
            // performScrollToIndex throws until the list holds index 3. runCatching turns each
            // attempt into true or false, so waitUntil keeps retrying.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithTag("sectionList").performScrollToIndex(3) }.isSuccess }
            waitForText("Live from the harbour festival")
            compose.onNodeWithText("Rowing race results").assertExists()
            // The zone teaser shows only two rows, so the later item "Festival closes with
            // concert" must not be composed at all.
            assertEquals(0, compose.onAllNodesWithText("Festival closes with concert").fetchSemanticsNodes().size)
            // The main item is a live video, so "more" opens the list's last item.
            compose.onNodeWithText("Meer uit de regio").performScrollTo().performClick()
            assertEquals("https://news.example/article/z5", shadowOf(app).nextStartedActivity.dataString)
        }
    }

    @Test
    fun weatherActionOpensWeatherDetail() {
        // The coarse location permission is granted before launch, so the home screen shows the
        // "7°" weather action.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("7°")
            // The temperature lives inside a merged node, so the unmerged tree is used to find and
            // click it.
            compose.onNodeWithText("7°", useUnmergedTree = true).performClick()
            waitForText("Cloudy with some rain")
            compose.onNodeWithText("08:41 / 16:29").assertExists()
        }
    }

    @Test
    fun reachingTheListEndLoadsTheNextPage() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Local bakery wins national bread award")
            // Scrolling to index 7 reaches the end of the first page.
            compose.onNodeWithTag("sectionList").performScrollToIndex(7)
            // The next page comes in from the stand-in; index 10 is there once it has.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithTag("sectionList").performScrollToIndex(10) }.isSuccess }
            waitForText("Roadworks on the ring road until March")
        }
    }

    @Test
    fun serverErrorIsShown() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navigator()!!.navigate(R.id.section_page, bundleOf("key" to "closed-section")) }
            waitForText(app.getString(R.string.news_section_error))
        }
    }
}
