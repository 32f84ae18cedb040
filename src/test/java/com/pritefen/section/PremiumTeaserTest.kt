/*
 * Checks that a premium-labelled collection teaser in the "fun" section shows an icon with the
 * "premium" content description instead of "PREMIUM" as text. The test navigates to the section,
 * retries scrolling the "sectionList" to index 2 until it exists, waits for the teaser title, then
 * asserts the icon is present and the text absent.
 */
package com.pritefen.section

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.content.SectionRoutes

/** A teaser whose label marks premium content shows the premium indicator, not the label as text. */
@RunWith(RobolectricTestRunner::class)
class PremiumTeaserTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun premiumCollectionTeaserShowsThePremiumIndicator() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, SectionRoutes.baseUrl)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navigator()!!.navigate(R.id.section_page, bundleOf("key" to "fun")) }
            // performScrollToIndex throws until index 2 exists. runCatching makes each attempt a
            // retryable boolean.
            compose.waitUntil(10_000) { runCatching { compose.onNodeWithTag("sectionList").performScrollToIndex(2) }.isSuccess }
            compose.waitUntil(10_000) {
                compose.onAllNodesWithText("Collection: the best stories of the year").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("premium").assertExists()
            // The label must not appear as text anywhere. A count of zero also excludes a text
            // node alongside the icon.
            assertEquals(0, compose.onAllNodesWithText("PREMIUM").fetchSemanticsNodes().size)
        }
    }
}
