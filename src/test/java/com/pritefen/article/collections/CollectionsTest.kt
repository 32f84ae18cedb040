package com.pritefen.article.collections

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitFactory
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pritefen.MainActivity
import com.pritefen.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.content.CollectionRoutes
import stubs.content.SectionRoutes

/** The collection screen from MainActivity against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    /**
     * The empty rule starts no activity of its own. ActivityScenario launches MainActivity, and
     * the rule only finds nodes and waits on whatever Compose content is showing.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Supplies string resources, the shadow that records started activities, and the context for
     * the Temptation init bundle.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun pointAtStandIn() {
        // The value read here is discarded. Only the side effect of touching SectionRoutes
        // matters; the base URL itself comes from CollectionRoutes on the next line.
        SectionRoutes.baseUrl
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, CollectionRoutes.baseUrl)
    }

    /**
     * Searching the unmerged tree also finds text inside merged nodes such as a clickable card. If
     * nothing matches within 10,000 ms, waitUntil fails the test with a timeout.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * onNode needs exactly one node with a scroll action on screen. A second scrolling container
     * would make this call throw.
     */
    private fun scrollTo(text: String) = compose.onNode(hasScrollAction()).performScrollToNode(hasText(text))

    /**
     * navigator() is asserted non-null, so a MainActivity without a navigator fails here with a
     * NullPointerException rather than as missing text.
     */
    private fun open(scenario: ActivityScenario<MainActivity>, id: String) =
        scenario.onActivity { it.navigator()!!.navigate(R.id.collection, bundleOf("articleId" to id)) }

    @Test
    fun collectionTeaserOpensTheCollectionWithItsArticles() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navigator()!!.navigate(R.id.section_page, bundleOf("key" to "fun")) }
            // The section with key "fun" lists the collection teaser. Its title carries a
            // "Collection: " prefix, while the opened screen shows the plain title.
            waitForText("Collection: five winter walks around the city")
            compose.onNodeWithText("Collection: five winter walks around the city").performClick()
            waitForText("Five winter walks around the city")
            scrollTo("Along the river to the old mill")
            // "1/2" is the same label that the dialog in articleTapOpensItsTarget places before
            // the author.
            compose.onNodeWithText("1/2").assertExists()
        }
    }

    @Test
    fun articleTapOpensItsTarget() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "winter-walks")
            waitForText("Five winter walks around the city")
            scrollTo("Along the river to the old mill")
            compose.onNodeWithText("Along the river to the old mill").performClick()
            // This reads the most recently shown dialog. If the tap showed none, the cast of null
            // throws.
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            // Without its own author the inline article takes the collection's.
            assertEquals("1/2 · Sanne de Wit", shadowOf(dialog).message)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The button's listener is dispatched through the main looper. Idling it records the
            // VIEW intent before nextStartedActivity reads it.
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://news.example/article/walk-mill", opened.dataString)
        }
    }

    @Test
    fun premiumCollectionWhileUnpaidShowsThePaywall() {
        // The flag is set before launch so that the collection opens for a user without premium
        // access.
        Temptation.getInstance(TemptationInitBundle(app, "https://paywall-service.example")).hasPremiumAccess = false
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "best-of-the-year")
            waitForText("The best stories of the year")
            scrollTo("Facebook")
            compose.waitForIdle()
            // The paywall is looked for in the View hierarchy, not the Compose tree, so the decor
            // view is walked for a TextView reading exactly "ARTICLE".
            scenario.onActivity { assertTrue(it.window.decorView.hasText("ARTICLE")) }
        }
    }

    @Test
    fun toolbarShareSendsTheShareTextAndLinkAndNothingWithoutShareData() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "winter-walks")
            waitForText("Five winter walks around the city")
            compose.onNodeWithContentDescription(app.getString(R.string.collections_share)).performClick()
            // The share goes out as a chooser. The real share intent is its EXTRA_INTENT, and the
            // !! fails if that is absent.
            val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("Five winter walks around the city\n\nhttps://news.example/collection/winter-walks", sent.getStringExtra(Intent.EXTRA_TEXT))

            open(scenario, "newsroom-notes")
            waitForText("A week of stories, as our reporters saw it.")
            compose.onNodeWithContentDescription(app.getString(R.string.collections_share)).performClick()
            // The earlier intent was already consumed at the previous read, so null here means
            // this collection's share button started nothing.
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun unknownCollectionShowsTheError() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            open(scenario, "no-such-collection")
            waitForText(app.getString(R.string.collections_error))
        }
    }

    /**
     * Depth-first walk: true when this view, or any descendant, is a TextView whose text equals
     * the argument. Leaf views that are not TextViews give false.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) })
}
