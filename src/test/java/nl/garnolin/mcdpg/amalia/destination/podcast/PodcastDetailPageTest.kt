package nl.garnolin.mcdpg.amalia.destination.podcast

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import nl.garnolin.mcdpg.amalia.audio.AmaliaAudioTestHost
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPage
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The podcast destination's detail page on MainActivity: it lists a podcast's episodes from the stand-in and plays the one started. */
@RunWith(RobolectricTestRunner::class)
class PodcastDetailPageTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    /**
     * Turns a throwing Compose assertion into a Boolean so that runUntil can poll it.
     */
    private fun shows(block: () -> Unit) = runCatching { block() }.isSuccess

    @Test
    fun listsEpisodesAndPlaysOne() {
        // Started before the content is set, so playback has a host when the episode is started.
        AmaliaAudioTestHost.start()
        var played: String? = null
        compose.activityRule.scenario.onActivity {
            // MATCH_PARENT layout params let the page cover the whole activity.
            it.addContentView(
                ComposeView(it).apply {
                    setContent {
                        PreviewRoot {
                            // Started as the destination's router starts an episode.
                            DetailPage("sport-talk", onBack = {}, onShare = {}, onPlayEpisode = { id, _ ->
                                played = id
                                it.startActivity(MCDPGAudioIntentFactory.create().createPodcastIntent(id, false))
                            })
                        }
                    }
                },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT),
            )
        }
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("De derby").assertExists() } })
        compose.onNodeWithText("Sportpraat").assertExists()
        compose.onNodeWithText("5:00").assertExists()

                // The tile sits below the screen's fold, so its button is pressed through its click action.
        compose.onAllNodes(hasContentDescription("Afspelen") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // Waits, bounded by 500, until the onPlayEpisode callback has recorded an id.
        AmaliaAudioTestHost.runUntil(500) { played != null }
        // The first play button belongs to the episode with id st-2.
        assertEquals("st-2", played)
        val app = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>())
        // nextStartedActivity takes the next intent started on the application. The first one must
        // be the auth gate, so the podcast intent goes through it.
        val gate = app.nextStartedActivity
        assertEquals(PodcastAuthGateActivity::class.java.name, gate.component?.className)
        // Running the gate through setup lets it start its follow-up activity.
        Robolectric.buildActivity(PodcastAuthGateActivity::class.java, gate).setup()
        var launch: android.content.Intent? = null
        // The intent is kept once it is found, because nextStartedActivity consumes it and a later
        // poll would read null.
        assertTrue(AmaliaAudioTestHost.runUntil { (launch ?: app.nextStartedActivity.also { launch = it }) != null })
        // Running the launch-intents activity hands the episode to the player.
        Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, launch).setup()
        // The episode now holds the player: the miniplayer shows it beside its tile.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { assertEquals(2, compose.onAllNodesWithText("De derby").fetchSemanticsNodes().size) } })
    }
}
