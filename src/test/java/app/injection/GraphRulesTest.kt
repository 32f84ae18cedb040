/*
 * Tests rules of services that MainActivity's view models expose. Paid articles are blocked
 * according to the premium flag of the Temptation instance. Following a tag depends on whether
 * notifications are enabled. A section fetch returns a kept copy when the server fails.
 * withActivity launches a fresh MainActivity, runs the block on its main thread and returns the
 * block's value. The tests change process-wide settings, and the two that use try/finally reset
 * them even when an assertion fails.
 */
package app.injection

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.network.RetrofitFactory
import stubs.content.ContentResponse
import stubs.content.ContentServer
import stubs.content.PushRoutes

/** Rules of the services the graph hands to the view models. */
@RunWith(RobolectricTestRunner::class)
class GraphRulesTest {

    /**
     * result stays nullable until onActivity assigns it; the cast to T is unchecked, so it does
     * not throw when the block itself returned null.
     */
    private fun <T> withActivity(block: (MainActivity) -> T): T =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var result: T? = null
            scenario.onActivity { result = block(it) }
            @Suppress("UNCHECKED_CAST")
            result as T
        }

    @Test
    fun paidArticleIsBlockedUntilTheUserIsSubscribed() = withActivity { activity ->
        val interactor = ViewModelProvider(activity)[aa.k_2::class.java].articleDetailInteractor
        val temptation = Temptation.getInstance(
            TemptationInitBundle(ApplicationProvider.getApplicationContext<MainApplication>(), "unused")
        )
        try {
            runBlocking {
                // The three loads trace the rule: free content with the flag off is not blocked,
                // paid content is, and the same paid item is released once hasPremiumAccess is
                // true.
                assertFalse(interactor.load("free-1", "free", 0).blocked)
                assertTrue(interactor.load("paid-1", "paid", 0).blocked)
                temptation.hasPremiumAccess = true
                assertFalse(interactor.load("paid-1", "paid", 0).blocked)
            }
        } finally {
            // Runs even when an assertion fails, so the flag is not left on for later code using
            // this instance.
            temptation.hasPremiumAccess = false
        }
    }

    @Test
    fun followingATagNeedsTheNotificationPermission() = withActivity { activity ->
        val useCase = ViewModelProvider(activity)[fb.e_2::class.java].tagPushUseCase
        val notifications = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Points RetrofitFactory at the push routes before follow makes any request.
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, PushRoutes.baseUrl)
        // With notifications disabled, follow returns null and the tag is not marked as followed;
        // after enabling them, the same call returns a value and stores the follow.
        shadowOf(notifications).setNotificationsEnabled(false)
        assertNull(runBlocking { useCase.follow("author:jan") })
        assertFalse(useCase.isFollowed("author:jan"))
        shadowOf(notifications).setNotificationsEnabled(true)
        assertNotNull(runBlocking { useCase.follow("author:jan") })
        assertTrue(useCase.isFollowed("author:jan"))
        // Reads the stored follows through another view model's repository: the single entry's
        // namespace is "author", the part of "author:jan" before the colon.
        val stored = ViewModelProvider(activity)[com.pritefen.push.c_2::class.java].tagPushRepository.followed()
        assertEquals("author", stored.single().namespace)
    }

    @Test
    fun sectionFallsBackToTheKeptCopyWhenTheServerFails() {
        // The route echoes the captured section name as the id, so a request for /sync/news is
        // answered with {"id":"news"}.
        ContentServer.route("/sync/(.+)") { _, match -> ContentResponse(200, """{"id":"${match.groupValues[1]}"}""") }
        try {
            RetrofitFactory.baseUrlOverride = ContentServer.baseUrl
            // The first launch loads news through the answering route, which gives the use case a
            // copy to fall back to.
            val loaded = withActivity { runBlocking { ViewModelProvider(it)[Mb.j_2::class.java].useCase.section("news") } }
            assertEquals("news", loaded.getOrThrow().asJsonObject["id"].asString)

            // Switches to an address that the test expects to fail: news still resolves from the
            // copy kept by the first load, while sport, never loaded, comes back as a failure.
            RetrofitFactory.baseUrlOverride = "http://127.0.0.1:1/"
            withActivity { activity ->
                val useCase = ViewModelProvider(activity)[Mb.j_2::class.java].useCase
                runBlocking {
                    assertEquals("news", useCase.section("news").getOrThrow().asJsonObject["id"].asString)
                    assertTrue(useCase.section("sport").isFailure)
                }
            }
        } finally {
            // Cleared even if an assertion fails, so the override does not reach later tests.
            RetrofitFactory.baseUrlOverride = null
        }
    }
}
