/*
 * Runs under Robolectric on a tall 360dp-wide screen: it loads one native ad by id, builds the
 * ad's views through AdViewModelFactory inside a scrolling column, and checks the shown texts and
 * the video controls. Every listener callback is recorded as a string in heard, so tests can
 * assert which events fired and in what order. showAd must run first in each test because it
 * creates the activity that the @After step clears.
 */
package ad

import ad.listener.AdResponseListener
import ad.video.compose.AdViewModelFactory
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import be.pellatix.advertising.banner.xandr.model.NativeAdServer
import event.LeadformEventListener
import event.LeadformEventType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The example of the README: reads one native ad from the ad SDK's stand-in and shows it with the ad views. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class NativeAdExampleTest {
    /**
     * An empty compose rule is used because the activity is built by Robolectric and given its
     * content through setContent, not launched by the rule.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Each callback appends one line here, such as "loaded" or "dsa <link>", so heard.last() is
     * the most recent event.
     */
    private val heard = mutableListOf<String>()
    private lateinit var activity: ComponentActivity

    @After
    fun removeAd() {
        // Its composition goes before Robolectric resets the main looper, or what it left queued stalls later tests.
        activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.removeAllViews()
        // Lets the removed composition finish disposing before the next test starts.
        compose.waitForIdle()
    }

    private fun showAd(): AdViewModelFactory {
        // Sets the video ad's length to 600,000 ms, ten minutes, before the ad loads.
        ImaSdkFactory.adLengthMillis = 600_000L
        // The !! fails the test at once if that ad id has no ad.
        val ad = NativeAdServer.load("news-native-1")!!
        // setup() takes the activity through create, start and resume, so its lifecycle is active
        // when the factory observes it.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val factory = AdViewModelFactory(
            ad,
            object : AdResponseListener {
                override fun onAdLoaded() { heard += "loaded" }
                override fun onAdFailed(message: String) { heard += "failed: $message" }
            },
            object : LeadformEventListener {
                override fun onEvent(id: String, type: LeadformEventType) { heard += "leadform $type" }
                override fun onPageShown() { heard += "page shown" }
            },
            activity.lifecycle,
        ) { heard += "dsa ${ad.privacyLink}" }
        activity.setContent {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                // Every part of the ad gets its own view model from the factory, composed in order
                // inside one scrolling column.
                ad.parts.forEach { factory.create(it).composedView(Modifier) }
            }
        }
        compose.waitForIdle()
        return factory
    }

    @Test
    fun showsTheNativeAd() {
        showAd()
        compose.onNodeWithText("Advertentie").assertExists()
        compose.onNodeWithText("Fietsenwinkel De Spaak").assertExists()
        compose.onNodeWithText("Nieuwe e-bikes met 10% korting. Bekijk de collectie").assertExists()
        compose.onNode(hasContentDescriptionExactly("")).assertExists()
        compose.onNodeWithText("Waarom zie ik deze advertentie?").assertExists()
    }

    @Test
    fun videoControlsPauseResumeAndMute() {
        val video = showAd().videoState
        // The video controls appear only once the player is ready, so this waits up to 10 seconds
        // for the play/pause node.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("video_play_pause").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Waarom zie ik deze advertentie?").performClick()
        compose.waitForIdle()
        // The transparency link's tap must reach the factory's lambda, which makes it the last
        // recorded event.
        assertEquals("dsa https://ads.example/privacy", heard.last())
        // Autoplay starts the ad; off screen its view pauses it, so the toggles are checked from where it stands.
        val playing = video.playing.value
        compose.onNodeWithTag("video_play_pause").performClick()
        compose.waitForIdle()
        // One tap flips the playing state from whatever it was, and the second tap must bring back
        // the starting value.
        assertEquals(!playing, video.playing.value)
        compose.onNodeWithTag("video_play_pause").performClick()
        compose.waitForIdle()
        assertEquals(playing, video.playing.value)

        compose.onNodeWithTag("video_mute").performClick()
        compose.waitForIdle()
        // A single tap on the mute control is expected to leave the video unmuted.
        assertFalse(video.muted.value)
    }
}
