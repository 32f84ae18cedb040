/*
 * Draws the three embed states on a Background. Loading shows a control with no click action,
 * error shows a retry control, and the fetched state shows play or pause plus the remaining time
 * as text. Each control goes through ControlButton, which adds the click handler only when one is
 * given and pads the content by 12dp.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.Background
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonLoadingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPausedContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonPlayingContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.controlbutton.ControlButtonRetryContent
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.theme.LocalArticleAudioEmbedTheme
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

@Composable
private fun ControlButton(onClick: (() -> Unit)?, content: @Composable () -> Unit) {
    // clickable is applied before padding, so the whole padded area reacts to taps; with a null
    // onClick the box ignores taps.
    Box(
        modifier = Modifier
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(12.dp),
    ) { content() }
}

@Composable
internal fun ArticleAudioEmbedLoading() {
    // Passing null leaves the loading control untappable.
    Background { ControlButton(onClick = null) { ControlButtonLoadingContent() } }
}

@Composable
internal fun ArticleAudioEmbedError(onRetry: () -> Unit) {
    Background { ControlButton(onClick = onRetry) { ControlButtonRetryContent() } }
}

/** Play or pause with the time left, which the player gives in milliseconds. */
@Composable
internal fun ArticleAudioEmbedFetched(state: MCDPGArticleAudioState.Ready, onPause: () -> Unit, onPlay: () -> Unit) {
    val theme = LocalArticleAudioEmbedTheme.current
    Background {
        // The button offers the opposite of the current state: while Playing it pauses, and while
        // Paused it plays.
        when (state.playbackState) {
            MCDPGArticleAudioPlaybackState.Playing -> ControlButton(onClick = onPause) { ControlButtonPlayingContent() }
            MCDPGArticleAudioPlaybackState.Paused -> ControlButton(onClick = onPlay) { ControlButtonPausedContent() }
        }
        // This weighted empty box takes the free space in Background, pushing the time text to the
        // far end.
        Box(modifier = Modifier.weight(1f).fillMaxHeight())
        Text(
            text = state.remainingSeconds.toHHmSS(),
            style = theme.typography.small,
            color = theme.colors.onBackground,
            modifier = Modifier.padding(12.dp),
        )
    }
}
