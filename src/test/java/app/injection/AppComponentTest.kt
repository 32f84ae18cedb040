/*
 * Checks under Robolectric that launching MainActivity builds the dependency graph, and that the
 * graph fills fields on the application, the activity, view models and a fragment. Each call to
 * injected() launches a new MainActivity and reads two of its injected fields on the main thread.
 * Comparing two such calls therefore compares the results of separate injections.
 */
package app.injection

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import com.pritefen.webview.CookieHelper
import dao.RegionDao
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dependency graph, built when MainApplication starts. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    /**
     * The fields are read inside onActivity, which runs its block on the main thread before use
     * closes the scenario; fields!! throws only if the block never assigned the pair.
     */
    private fun injected(): Pair<CookieHelper, RegionDao> =
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var fields: Pair<CookieHelper, RegionDao>? = null
            scenario.onActivity { fields = it.cookieHelper to it.historyDao }
            fields!!
        }

    @Test
    fun startBuildsTheGraphAndInjectsMainActivity() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        assertNotNull(app.surveyManager)
        assertNotNull(app.mcdpgClient)
        val (cookieHelper, historyDao) = injected()
        assertNotNull(cookieHelper)
        assertNotNull(historyDao)
    }

    @Test
    fun singletonBindingIsOneInstanceAcrossInjections() {
        val first = injected()
        val second = injected()
        // The two launches give two different activities, so these assertions pass only if both
        // injections handed out the very same objects, not equal copies.
        assertSame(first.first, second.first)
        assertSame(first.second, second.second)
    }

    @Test
    fun viewModelsComeFromTheGraph() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val myList = ViewModelProvider(activity)[lb.d_2::class.java]
                val recommendations = ViewModelProvider(activity)[pa.g_2::class.java]
                // Two different view model classes are requested, and the same bookmarkManager
                // object in both shows that they share one instance.
                assertSame(myList.bookmarkManager, recommendations.bookmarkManager)
            }
        }
    }

    @Test
    fun fragmentsGetTheirFieldsFromTheGraph() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val fragment = com.pritefen.readlater.MyListFragment()
                // commitNow runs the transaction at once, so the fragment is added before its
                // field is compared on the next line.
                activity.supportFragmentManager.beginTransaction().add(fragment, "my-list").commitNow()
                assertSame(ViewModelProvider(activity)[lb.d_2::class.java].bookmarkManager, fragment.bookmarkManager)
            }
        }
    }
}
