/*
 * Exercises MainActivity's video destination against ContentServer. One test reaches it through
 * the menu tab, one through navigateTo, and one sends the video base URL to a path expected to
 * fail, then checks the retry button. Class setup sets the menu URL, registers VideoRoutes and
 * sets BaseMCDPGSetup.videoBaseUrl. That URL is shared static state, so the error test puts it
 * back before tapping retry. Each step waits for text, for up to 10 seconds, before acting on it.
 */
package com.pritefen.video

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.network.RetrofitFactory
import com.pritefen.Destination
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.mcdpg.BaseMCDPGSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.content.ContentServer
import stubs.content.MenuRoutes
import stubs.ads.VideoAdService
import stubs.content.VideoRoutes

/** The super menu's video item opens the video destination, whose pages come from the video stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoDestinationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
            VideoRoutes.register()
            BaseMCDPGSetup.videoBaseUrl = ContentServer.baseUrl
        }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Polls the semantics tree until some node carries the given text. waitUntil throws if 10
     * seconds pass first.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun menuVideoItemOpensHomeAndATileOpensItsShow() {
        // The menu tab is a View, not a Compose node, so it is found by id and clicked on the UI
        // thread.
        compose.runOnUiThread { compose.activity.findViewById<android.view.View>(R.id.tab_menu)!!.performClick() }
        waitForText("Video")
        compose.onNodeWithText("Video").performScrollTo().performClick()
        waitForText("De beste penalty's")
        compose.onNodeWithText("Sport in de regio").performClick()
        waitForText("Afleveringen")
        compose.onNodeWithText("Wedstrijden, interviews en samenvattingen.").assertExists()
    }

    @Test
    fun aTileOpensItsProductionWithThePlayer() {
        // Goes straight to the destination without the menu. The empty map passes no arguments.
        compose.runOnUiThread { compose.activity.navigateTo(Destination.VIDEO, HashMap()) }
        waitForText("De beste penalty's")
        compose.onNodeWithText("De beste penalty's").performClick()
        waitForText("Pauze")
        compose.onNodeWithText("Regio vandaag").assertExists()
        // The ad request made for the production's player is expected to carry the page type
        // "video".
        assertEquals("video", VideoAdService.currentRequest?.pageType)
    }

    @Test
    fun serverErrorShowsRetryThatLoadsTheHome() {
        // Appending "down/" sends the video requests to a path the test expects to answer with an
        // error, which brings up the retry text.
        BaseMCDPGSetup.videoBaseUrl = ContentServer.baseUrl + "down/"
        compose.runOnUiThread { compose.activity.navigateTo(Destination.VIDEO, HashMap()) }
        waitForText("Opnieuw laden")
        // Restored before the retry tap, so the reload reaches the working routes and the home
        // tile appears.
        BaseMCDPGSetup.videoBaseUrl = ContentServer.baseUrl
        compose.onNodeWithText("Opnieuw laden").performClick()
        waitForText("De beste penalty's")
    }
}
