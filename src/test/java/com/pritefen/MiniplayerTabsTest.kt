/*
 * Starts the audio host, adds an article audio embed over MainActivity's content and starts
 * playback through its button. It then sends raw touch events at the menu and news tabs and checks
 * that each one changes the navigation destination. touch dispatches a down and an up at the tab's
 * centre to the activity, so whatever view lies on top at that point receives them first.
 * destination reads the current destination of the nav host's controller, and stopAudio runs after
 * each test.
 */
package com.pritefen

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestHost
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** While audio plays the miniplayer sits above MainActivity's bottom tabs: a touch on a tab reaches the tab. */
@RunWith(RobolectricTestRunner::class)
class MiniplayerTabsTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    /**
     * True once at least one node shows the text; used as the polling condition for the audio
     * host.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** A finger on the middle of the tab, dispatched to the window as the screen would. */
    private fun touch(tabId: Int) = compose.runOnUiThread {
        val tab = compose.activity.findViewById<android.view.View>(tabId)!!
        // Window coordinates plus half the size give the centre; for example, a tab at (100, 1800)
        // sized 200 by 120 is touched at (200, 1860).
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        val x = at[0] + tab.width / 2f
        val y = at[1] + tab.height / 2f
        // Both events carry the same time, so the up follows the down with no duration.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // dispatchTouchEvent enters at the activity and follows the window's normal delivery,
            // so a view covering the tab would take the touch.
            compose.activity.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
    }

    private fun destination() =
        (compose.activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun tabsStayTappableWhileAudioPlays() {
        AmaliaAudioTestHost.start()
        compose.activityRule.scenario.onActivity {
            // addContentView lays the embed over the existing content at full width.
            it.addContentView(
                ComposeView(it).apply { setContent { MCDPGArticleAudioEmbed("b", "", "https://news.example/b") } },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
            )
        }
        // runUntil advances the audio host until the label shows; the assertion fails if it
        // returns false.
        assertTrue(AmaliaAudioTestHost.runUntil { shows("Luister dit artikel") })
        compose.onNodeWithText("Luister dit artikel").performClick()
        assertTrue(AmaliaAudioTestHost.runUntil { shows("Artikel b") })

        touch(R.id.tab_menu)
        // waitForIdle lets the navigation triggered by the touch settle before the destination is
        // read.
        compose.waitForIdle()
        assertEquals(R.id.superMenuFragment, destination())
        touch(R.id.tab_news)
        compose.waitForIdle()
        assertEquals(R.id.home_section, destination())
    }
}
