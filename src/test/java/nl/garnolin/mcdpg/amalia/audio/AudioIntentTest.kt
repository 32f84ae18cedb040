/*
 * Follows a podcast intent from the factory through the auth gate. The intent must target
 * PodcastAuthGateActivity, and the test builds that activity. It then polls for the next activity
 * the application was asked to start, expects AmaliaLaunchIntentsActivity, and builds that one
 * with the same intent. Last, it waits until the miniplayer on MainActivity shows the newest
 * episode of "sport-talk". The audio host must be started first so the service can be bound.
 */
package nl.garnolin.mcdpg.amalia.audio

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.pritefen.MainActivity
import com.pritefen.MainApplication
import nl.garnolin.mcdpg.amalia.audio.playback.auth.PodcastAuthGateActivity
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AmaliaLaunchIntentsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A podcast intent (as the super menu starts it): auth gate, then the queued playback. */
@RunWith(RobolectricTestRunner::class)
class AudioIntentTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    @Test
    fun podcastIntentPlaysThePodcastsNewestEpisode() {
        AmaliaAudioTestHost.start()
        val intent = MCDPGAudioIntentFactory.create().createPodcastIntent("sport-talk", startMinified = true)
        assertEquals(PodcastAuthGateActivity::class.java.name, intent.component?.className)
        // Robolectric does not start the activity from the intent on its own, so the test builds
        // it.
        Robolectric.buildActivity(PodcastAuthGateActivity::class.java, intent).setup()

        val app = shadowOf(ApplicationProvider.getApplicationContext<MainApplication>())
        var launch: android.content.Intent? = null
        // nextStartedActivity consumes the intent it returns, so the first non-null result is kept
        // in launch rather than polled away.
        assertTrue(AmaliaAudioTestHost.runUntil { (launch ?: app.nextStartedActivity.also { launch = it }) != null })
        assertEquals(AmaliaLaunchIntentsActivity::class.java.name, launch!!.component?.className)
        // The queued launch is only carried out once this activity is set up from the captured
        // intent.
        Robolectric.buildActivity(AmaliaLaunchIntentsActivity::class.java, launch).setup()

        // The newest episode of "sport-talk" holds the player: the miniplayer shows it.
        assertTrue(AmaliaAudioTestHost.runUntil { runCatching { compose.onNodeWithText("De derby").assertExists() }.isSuccess })
    }
}
