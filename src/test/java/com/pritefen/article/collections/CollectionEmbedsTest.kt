package com.pritefen.article.collections

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.content.CollectionRoutes
import stubs.content.SectionRoutes

/** A collection's podcast and video blocks, drawn by the media SDK's embeds, on a screen tall enough to show them all. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CollectionEmbedsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun podcastAndVideoBlocksShowTheirEmbedsAndThePodcastPlaysIntoTheMiniplayer() {
        SectionRoutes.baseUrl
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, CollectionRoutes.baseUrl)
        AmaliaAudioTestHost.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.navigator()!!.navigate(R.id.collection, bundleOf("articleId" to "winter-walks")) }
            // One episode, a podcast's episodes and a video production, each in its embed.
            assertTrue(AmaliaAudioTestHost.runUntil { shows("Dinsdag") && shows("De derby") && shows("102 0:00") })
            compose.onNodeWithText("Sportpraat").assertExists()
            compose.onNodeWithText("De finale").performClick()
            // The tapped episode holds the player: the miniplayer shows it too.
            assertTrue(AmaliaAudioTestHost.runUntil { compose.onAllNodesWithText("De finale").fetchSemanticsNodes().size == 2 })
        }
    }
}
