package nl.garnolin.mcdpg.amalia.audio

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistSlug
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A podcast playlist embed on MainActivity: it lists the stand-in's episodes and starts the one tapped. */
@RunWith(RobolectricTestRunner::class)
class PodcastPlaylistEmbedTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    private fun shows(block: () -> Unit) = runCatching { block() }.isSuccess

    @Test
    fun listsEpisodesAndStartsOne() {
        AmaliaAudioTestHost.start()
        compose.activityRule.scenario.onActivity {
            it.addContentView(
                ComposeView(it).apply { setContent { PodcastPlaylistEmbed(PodcastPlaylistSlug("sport-talk")) } },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
            )
        }
        // The title appears only once the playlist has loaded, so the checks after this can read
        // the rows without waiting.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Sportpraat").assertExists() } })
        compose.onNodeWithText("De derby").assertExists()
        // The duration is shown in minutes and seconds, as "6:00".
        compose.onNodeWithText("6:00").assertExists()

        compose.onNodeWithText("De finale").performClick()
        // The tapped episode now holds the player: the miniplayer shows it too.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { assertTrue(compose.onAllNodesWithText("De finale").fetchSemanticsNodes().size == 2) } })
    }
}
