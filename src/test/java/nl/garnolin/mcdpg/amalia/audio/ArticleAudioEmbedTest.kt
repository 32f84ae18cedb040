package nl.garnolin.mcdpg.amalia.audio

import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.pritefen.MainActivity
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The article audio embed on MainActivity, and the miniplayer while its audio plays. */
@RunWith(RobolectricTestRunner::class)
class ArticleAudioEmbedTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun stopAudio() = AmaliaAudioTestHost.stop()

    private fun shows(block: () -> Unit) = runCatching { block() }.isSuccess

    private fun showEmbed() {
        compose.activityRule.scenario.onActivity {
            it.addContentView(
                ComposeView(it).apply { setContent { MCDPGArticleAudioEmbed("b", "", "https://news.example/b") } },
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT),
            )
        }
        // The stand-in reads article "b" in one minute: the embed offers to start it.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Luister dit artikel").assertExists() } })
    }

    @Test
    fun playsTheArticleAudioToItsEnd() {
        AmaliaAudioTestHost.start()
        showEmbed()
        compose.onNodeWithText("Luister dit artikel").performClick()
        // Played through: the embed offers to start again with no time left (its last second of playing shows 0:00 too).
        assertTrue(AmaliaAudioTestHost.runUntil {
            shows { compose.onNodeWithText("0:00").assertExists(); compose.onNodeWithText("Luister dit artikel").assertExists() }
        })
    }

    @Test
    fun miniplayerShowsThePlayingItem() {
        AmaliaAudioTestHost.start()
        showEmbed()
        compose.onNodeWithText("Luister dit artikel").performClick()
        // The article now holds the player: the miniplayer MainActivity lays over its content shows it.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Artikel b").assertExists() } })
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithContentDescription("play").assertExists() } })
    }
}
