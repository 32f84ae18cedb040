package com.pritefen.podcast

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.core.os.bundleOf
import app.network.RetrofitFactory
import com.pritefen.MainActivity
import com.pritefen.R
import com.pritefen.mcdpg.BaseMCDPGSetup
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.ThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingKeyFactory
import nl.garnolin.mcdpg.amalia.tracking.player.AmaliaExternalTrackingPropertiesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.content.AudioRoutes
import stubs.content.ContentServer
import stubs.content.MenuRoutes
import stubs.content.PodcastRoutes

/** The podcast destination in MainActivity: its home lists the stand-in's podcasts, and a podcast opens its page. */
@RunWith(RobolectricTestRunner::class)
class PodcastDestinationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            System.setProperty(RetrofitFactory.BASE_URL_SETTING, MenuRoutes.baseUrl)
            AudioRoutes.register()
            PodcastRoutes.register()
        }
    }

    /**
     * A fresh MainActivity is launched for every test, and compose.activity refers to it.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matching by substring lets a wait succeed on part of a longer label.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun superMenuOpensTheHomeWhosePodcastOpensItsPage() {
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        // Navigation is run on the UI thread, so runOnUiThread is used from the test thread.
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.superMenuFragment) }
        waitFor("Podcasts")
        // The podcast card sits below the menu's fold: its click action is run directly.
        compose.onNodeWithText("Podcasts").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("Alle podcasts")
        compose.onNodeWithText("3 afleveringen").assertExists()
        // The two cards are told apart by their episode counts, and the two-episode card leads to
        // the page listing "De derby".
        compose.onNodeWithText("2 afleveringen").performClick()
        // The podcast's own page: its description over its episodes.
        waitFor("Wekelijks gesprek over de sport.")
        compose.onNodeWithText("De derby").assertExists()
    }

    @Test
    fun showIdOpensThatShowsPage() {
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.destinationPodcastShow, bundleOf("showId" to "morning-news")) }
        waitFor("Het nieuws van de dag in een kwartier.")
        compose.onNodeWithText("Dinsdag").assertExists()
    }

    @Test
    fun showsPlayButtonReadsAndPlays() {
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.destinationPodcastShow, bundleOf("showId" to "morning-news")) }
        waitFor("Afspelen")
        compose.onNodeWithText("Afspelen").performClick()
        compose.waitForIdle()
        // A play tap does not start playback directly; it starts PodcastAuthGateActivity, which is
        // checked through the shadow's recorded intent.
        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
        // Its label stands out from its bar in both themes, with the app's colours.
        MCDPGPodcastDestinationThemeType.entries.forEach {
            val colors = ThemeProvider.createThemeData(it, null, null, Color.White, Color.White).colors
            // Luminance lies between 0 and 1, so a gap above 0.5 demands strong contrast. White on
            // black gives 1.0 and passes; two mid greys fail.
            assertTrue(Math.abs(colors.detailHeaderContent.luminance() - colors.onDetailHeaderContent.luminance()) > 0.5f)
        }
    }

    @Test
    fun aFailedHomeOffersARetry() {
        // The "offline/" path makes the home load fail. The URL is restored before "Opnieuw laden"
        // so that the retry succeeds.
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl + "offline/"
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.podcast_tab) }
        waitFor("Er ging iets mis")
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        compose.onNodeWithText("Opnieuw laden").performClick()
        waitFor("Alle podcasts")
    }

    @Test
    fun playingAnEpisodeQueuesTheRestOfItsSection() {
        BaseMCDPGSetup.audioBaseUrl = ContentServer.baseUrl
        compose.runOnUiThread { compose.activity.navigator()!!.navigate(R.id.podcast_tab) }
        waitFor("Nieuwe afleveringen")
        // Scrolls the lazy list until the "Dinsdag" episode is composed, so its play button
        // exists.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Dinsdag"))
        // This takes the first node that has the "Afspelen" description and is clickable, and runs
        // its click action directly. Indexing throws if no node matches.
        compose.onAllNodes(hasContentDescription("Afspelen") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()

        assertEquals(PodcastAuthGateActivity::class.java.name, shadowOf(compose.activity).nextStartedActivity.component?.className)
        val queue = AmaliaKoinContext.instance.requireKoin("test").get<MCDPGAudioQueue>()
        // generateSequence stops at the first null from dequeue, so this drains the whole queue.
        // The expected order is mn-3, then st-2. The cast throws if any item is not a Podcast.
        assertEquals(listOf("mn-3", "st-2"), generateSequence { queue.dequeue() }.map { (it as AmaliaAudioQueueItem.Podcast).podcastId }.toList())
        // The player's tracking is told that it plays from the destination.
        val key = AmaliaPlayerModernTrackingKeyFactory().create("mn-3", PlaybackType.Audio.Podcast)
        // The key is built from the played episode id and the podcast playback type, so it must
        // match the key the player registered.
        assertEquals("native-overlay", AmaliaExternalTrackingPropertiesProvider(key).getProperties().playerPlaybackMode)
    }
}
