/*
 * Checks that the audio queue moves on when an item completes. The test gets MCDPGAudioQueue from
 * the "test" Koin scope and fills it with one podcast item. It adds an article audio embed to
 * MainActivity, waits for the embed's start label, and taps it. Once the article has played to its
 * end, the queued episode must reach the miniplayer. The queue must then be empty.
 */
package nl.garnolin.mcdpg.amalia.audio

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import nl.garnolin.mcdpg.amalia.audio.queue.MCDPGAudioQueue
import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The audio queue: when the playing item completes, the next one in the queue starts. */
@RunWith(RobolectricTestRunner::class)
class AudioQueueTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    private fun shows(block: () -> Unit) = runCatching { block() }.isSuccess

    @Test
    fun startsTheNextItemWhenOneCompletes() {
        // The service has to be bound before the embed and the queue try to play.
        AmaliaAudioTestHost.start()
        val queue = AmaliaKoinContext.instance.requireKoin("test").get<MCDPGAudioQueue>()
        // The queue holds a single item: the podcast with id "mn-2".
        queue.set(listOf(AmaliaAudioQueueItem.Podcast("mn-2")))
        compose.activityRule.scenario.onActivity {
            it.addContentView(
                ComposeView(it).apply { setContent { MCDPGArticleAudioEmbed("b", "", "https://news.example/b") } },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
            )
        }
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Luister dit artikel").assertExists() } })
        compose.onNodeWithText("Luister dit artikel").performClick()

        // The article plays to its end; then the queued episode "Maandag" holds the player and the miniplayer shows it.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Maandag").assertExists() } })
        // The queued item was taken when it started, so dequeue now finds nothing and returns
        // null.
        assertNull(queue.dequeue())
    }
}
