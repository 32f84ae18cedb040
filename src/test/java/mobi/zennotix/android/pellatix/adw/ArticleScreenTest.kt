/*
 * Runs the older article screen, ArticleActivity, and its feed tiles against ArticleRoutes,
 * SectionRoutes and TwitterRoutes, whose URLs are put into system properties before each test.
 * RxJava's computation scheduler is swapped for a TestScheduler, so timed work such as the
 * liveblog poll only runs when the test advances clock. RxJavaHooks.reset undoes the swap.
 * Responses come from other threads, so until alternates between idling the main looper and
 * sleeping, and row uses it to wait for a RecyclerView row to be bound.
 */
package mobi.zennotix.android.pellatix.adw

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.network.RetrofitFactory
import com.mecom.destentor.nl.R
import com.pritefen.MainActivity
import com.twitter.sdk.android.core.TwitterApi
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import mobi.zennotix.android.pellatix.adw.activities.ArticleActivity
import mobi.zennotix.android.pellatix.adw.activities.AutoRefreshGalleryActivity
import mobi.zennotix.android.pellatix.adw.activities.InAppWebViewActivity
import mobi.zennotix.android.pellatix.adw.api.ApiManager
import mobi.zennotix.android.pellatix.adw.models.newsfeed.items.SingleItem
import mobi.zennotix.android.pellatix.adw.utils.ImageLoaderUtils
import mobi.zennotix.android.pellatix.adw.views.variants.PictureVariantView
import mobi.zennotix.android.pellatix.adw.views.variants.StandardVariantView
import mobi.zennotix.android.pellatix.adw.views.variants.TextVariantView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import stubs.content.ArticleRoutes
import stubs.content.SectionRoutes
import stubs.content.TwitterRoutes

/** The article screen of the older article part, opened from the app, against the newspaper API and Twitter stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {
    /**
     * Used only to find the home teaser that MainActivity composes. The article screen itself is
     * built from Views.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Virtual time for the computation scheduler. Nothing scheduled on it runs until advanceTimeBy
     * is called.
     */
    private val clock = TestScheduler()

    @Before
    fun pointAtStandIns() {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, SectionRoutes.baseUrl)
        System.setProperty(ApiManager.BASE_URL_SETTING, ArticleRoutes.baseUrl)
        System.setProperty(TwitterApi.BASE_URL_SETTING, TwitterRoutes.baseUrl)
        // Every request for the computation scheduler returns clock, so intervals and delays
        // scheduled there wait for the test.
        RxJavaHooks.setOnComputationScheduler { clock }
    }

    @After
    fun resetClock() = RxJavaHooks.reset()

    /** Runs the main looper until [done] holds (the stand-ins answer on other threads). */
    private fun until(done: () -> Boolean) {
        // A fixed 10-second wall-clock limit. When it passes, the loop ends and the assertion
        // below reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs all queued main-looper tasks first, which delivers results posted back from
            // background threads, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) break
            // A short pause lets background work progress without a busy loop.
            Thread.sleep(20)
        }
        // Checks done once more, so a condition met at the last idle still passes, and a timeout
        // fails with this message.
        assertTrue("condition not met in time", done())
    }

    /** An article link of the news host, as the app opens it. */
    private fun article(id: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/article/$id")).setClass(app, ArticleActivity::class.java)

    /** The row at [position], scrolled into view once the article is there. */
    private fun ArticleActivity.row(position: Int): View {
        // !! makes a missing list fail the test immediately.
        val list = findViewById<RecyclerView>(R.id.recyclerview)!!
        // First waits for the adapter to hold more than position items, which means the article
        // has loaded. A missing adapter counts as zero.
        until { (list.adapter?.itemCount ?: 0) > position }
        // A row only has a view holder once it is laid out, so the list scrolls to it before the
        // holder is looked up.
        list.scrollToPosition(position)
        until { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Collects the text of every TextView in depth-first child order, which is the order the
     * assertions list them in.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** README example of the feed tiles, which nothing in the app lays out: each shows an item and reports its tap. */
    @Test
    fun feedTilesShowTheirItemAndReportTheTap() {
        // Every tile gets this item. The title and label are the texts asserted, and the id plus
        // the title make up the tap report.
        val item = SingleItem().apply { id = "t1"; type = "article"; url = "https://news.example/article/t1"; title = "Nieuwe brug open"; label = "Live"; intro = "Vanaf vandaag" }
        val tapped = mutableListOf<String>()
        // The three variants are bound and tapped in turn, so tapped gains one entry per variant.
        listOf(StandardVariantView(app), PictureVariantView(app), TextVariantView(app)).forEach { tile ->
            tile.setImageLoader(ImageLoaderUtils.with(android.support.v4.app.Fragment()))
            tile.setFeedClickListener { id, _, _, title -> tapped += "$id $title" }
            // Binding null first shows that a tile accepts an empty item before the real one
            // replaces it.
            tile.bindItem(null)
            tile.bindItem(item)
            // The texts are passed as the failure message, so a failing run shows what the tile
            // did display.
            assertTrue(tile.texts().toString(), tile.texts().containsAll(listOf("Nieuwe brug open", "Live")))
            tile.performClick()
        }
        // Three identical reports, one per variant, each written as the id followed by the title.
        assertEquals(List(3) { "t1 Nieuwe brug open" }, tapped)
    }

    @Test
    fun teaserOpensTheArticleWithItsTableTweetAndVideoRows() {
        // MainActivity is only used to find and tap the teaser. The intent it starts is captured
        // before the scenario closes.
        val opened = ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("City council approves new cycling bridge over the river").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("City council approves new cycling bridge over the river").performClick()
            // The intent of the last started activity becomes the value of use, and so of opened.
            shadowOf(app).nextStartedActivity
        }
        // Resolving through the package manager checks that the manifest routes this intent to
        // ArticleActivity, not only that an intent was sent.
        assertEquals(ArticleActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        ActivityScenario.launch<ArticleActivity>(opened.setClass(app, ArticleActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals("City council approves new cycling bridge over the river", activity.row(1).texts().single())
                // Row 3 holds the table. Its TableLayout fills in after the row is bound, so the
                // test waits for four children.
                val table = activity.row(3)
                until { table.findViewById<TableLayout>(R.id.table_layout)!!.childCount == 4 }
                // The first seven texts are the caption, then the three header cells, then the
                // first data row.
                assertEquals(listOf("Votes by party", "Party", "For", "Against", "Green", "9", "0"), table.texts().take(7))
                // The embed row's texts appear later than the row itself, so the test waits until
                // it has any.
                until { activity.row(4).texts().isNotEmpty() }
                assertEquals(listOf("Gemeente Deventer @gemeente", "De nieuwe fietsbrug krijgt groen licht van de raad."), activity.row(4).texts())
                // isShown requires the play control and all its ancestors to be visible, not just
                // present.
                assertTrue(activity.row(5).findViewById<View>(R.id.imagebutton_media_control)!!.isShown)
            }
        }
    }

    @Test
    fun wideTableScrollsSidewaysToItsLastColumn() {
        ActivityScenario.launch<ArticleActivity>(article("t1")).use { scenario ->
            scenario.onActivity { activity ->
                val table = activity.row(3).findViewById<TableLayout>(R.id.table_layout)!!
                // A width above zero means the table has been laid out, so the visible-rect checks
                // below are meaningful.
                until { table.childCount == 4 && table.width > 0 }
                // The third cell of the header row, which is the "Against" column.
                val against = (table.getChildAt(0) as ViewGroup).getChildAt(2)
                val shown = Rect()
                // Before scrolling, the cell is off-screen or clipped: either it has no visible
                // rect or the rect is narrower than the cell.
                assertTrue(!against.getGlobalVisibleRect(shown) || shown.width() < against.width)
                // Walks up from the cell's parent to the first ancestor that can scroll right and
                // scrolls it to the cell's right edge. first throws if no ancestor scrolls
                // sideways.
                generateSequence(against.parent as View) { it.parent as? View }.first { it.canScrollHorizontally(1) }.scrollTo(against.right, 0)
                // After the scroll, the full width of the cell is visible.
                assertTrue(against.getGlobalVisibleRect(shown) && shown.width() == against.width)
                assertEquals("Against", (against as TextView).text.toString())
            }
        }
    }

    @Test
    fun liveBlogShowsNoUpdatesThenTheCountOfNewOnesAndLoadsThem() {
        ActivityScenario.launch<ArticleActivity>(article("t2")).use { scenario ->
            scenario.onActivity { activity ->
                val banner = activity.findViewById<TextView>(R.id.textview_num_liveblog_updates)!!
                // Waiting for row 3 makes sure the article has loaded before any virtual time
                // passes.
                activity.row(3)
                // Moves the test clock 30 seconds, which runs the poll on the computation
                // scheduler. With nothing posted yet, the banner reports no updates.
                clock.advanceTimeBy(30, TimeUnit.SECONDS)
                until { banner.visibility == View.VISIBLE }
                assertEquals("Geen nieuwe updates", banner.text.toString())

                // The newsroom posts an update; the next poll counts it.
                (URL(ArticleRoutes.baseUrl + "article/t2/liveblog").openConnection() as HttpURLConnection).run {
                    // doOutput must be set before the body is written for the connection to send
                    // it as a POST.
                    requestMethod = "POST"; doOutput = true
                    outputStream.use { it.write("""{"text":"19:00 Trees down on the ring road."}""".toByteArray()) }
                    // A 201 confirms the server stored the update before the next poll runs.
                    assertEquals(201, responseCode)
                }
                // A second 30-second step runs the next poll, which should count the one posted
                // entry.
                clock.advanceTimeBy(30, TimeUnit.SECONDS)
                until { banner.text.toString() == "1 nieuwe update" }

                // Tapping the banner loads the new update, which replaces the previous contents of
                // row 3.
                banner.performClick()
                until { activity.row(3).texts() == listOf("19:00 Trees down on the ring road.") }
            }
        }
    }

    @Test
    fun unknownArticleShowsTheErrorState() {
        // "nope" is an id the server does not know, so loading the article fails.
        ActivityScenario.launch<ArticleActivity>(article("nope")).use { scenario ->
            scenario.onActivity { activity ->
                until { activity.findViewById<View>(R.id.layout_error)!!.visibility == View.VISIBLE }
                // The list is hidden while the error layout is shown.
                assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerview)!!.visibility)
            }
        }
    }

    @Test
    fun photoOpensTheGalleryAndAnEmbeddedVideoTheInAppWebView() {
        ActivityScenario.launch<ArticleActivity>(article("t1")).use { scenario ->
            scenario.onActivity { activity ->
                activity.row(9).performClick()
                val gallery = shadowOf(app).nextStartedActivity
                assertEquals(AutoRefreshGalleryActivity::class.java.name, gallery.component!!.className)
                ActivityScenario.launch<AutoRefreshGalleryActivity>(gallery).use { galleryScenario ->
                    galleryScenario.onActivity {
                        // The caption shows the position and count, followed by the photo's own
                        // caption.
                        assertEquals("1 / 2 The bridge as designed", it.findViewById<TextView>(R.id.textview_gallery_caption)!!.text.toString())
                    }
                }

                // Tapping the media control of row 6, an embedded video, starts the in-app web
                // view rather than a player.
                activity.row(6).findViewById<View>(R.id.imagebutton_media_control)!!.performClick()
                val web = shadowOf(app).nextStartedActivity
                assertEquals(InAppWebViewActivity::class.java.name, web.component!!.className)
                // The embed's address travels inside the HTML of the "extraHtml" extra, not as
                // intent data.
                assertTrue(web.getStringExtra("extraHtml")!!.contains("https://video.news.example/embed/bridge"))
                ActivityScenario.launch<InAppWebViewActivity>(web).use { webScenario ->
                    webScenario.onActivity {
                        // lastLoadData is set only by loadData, so this shows that the web view
                        // loaded the HTML string rather than a URL.
                        assertEquals(shadowOf(it.findViewById<android.webkit.WebView>(R.id.webview)!!).lastLoadData.data.contains("embed/bridge"), true)
                    }
                }
            }
        }
    }
}
