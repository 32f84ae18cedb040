package nl.garnolin.mcdpg.amalia.audio

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.pritefen.MainActivity
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.MCDPGArticleAudioEmbed
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleAudioEmbedTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shows(block: () -> Unit) = runCatching { block() }.isSuccess

    @Test
    fun playsAndPausesTheArticleAudio() {
        AmaliaAudioTestHost.start()
        compose.setContent { MCDPGArticleAudioEmbed("a123", "", "https://news.example/a123") }

        // The stand-in reads article "a123" in 4 seconds: the embed offers to start it.
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Luister dit artikel").assertExists() } })
        compose.onNodeWithText("0:04").assertExists()

        compose.onNodeWithText("Luister dit artikel").performClick()
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithContentDescription("Pauzeren").assertExists() } })

        compose.onNodeWithContentDescription("Pauzeren").performClick()
        assertTrue(AmaliaAudioTestHost.runUntil { shows { compose.onNodeWithText("Luister dit artikel").assertExists() } })
    }
}
