/*
 * Draws the article audio embed from a state value alone. It picks the error, ready or loading
 * component and wires each user action to the callback passed in. Because it has no view model,
 * the preview below can give it a fixed state and empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioPlaybackState
import nl.garnolin.mcdpg.amalia.audio.article.ui.model.MCDPGArticleAudioState
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedError
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedFetched
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.component.state.ArticleAudioEmbedLoading
import nl.garnolin.mcdpg.amalia.audio.article.ui.view.preview.PreviewRoot

@Composable
internal fun ArticleAudioEmbedContent(
    state: MCDPGArticleAudioState,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Only Error gets the retry action and only Ready gets play and pause. Any other state draws
    // nothing.
    when (state) {
        is MCDPGArticleAudioState.Error -> ArticleAudioEmbedError(onRetryClick)
        is MCDPGArticleAudioState.Ready -> ArticleAudioEmbedFetched(state, onPauseClick, onPlayClick)
        // Loading is matched by equality rather than a type check, so it is a single object and
        // not a class with data.
        MCDPGArticleAudioState.Loading -> ArticleAudioEmbedLoading()
        else -> Unit
    }
}

@Preview
@Composable
fun PreviewArticleAudioEmbedContent() {
    PreviewRoot {
        // Shows the ready layout in its paused form, so the play control is the one displayed.
        ArticleAudioEmbedContent(
            state = MCDPGArticleAudioState.Ready(60_000L, MCDPGArticleAudioPlaybackState.Paused),
            onPauseClick = {},
            onPlayClick = {},
            onRetryClick = {},
        )
    }
}
