/*
 * Renders the embedded card for one podcast episode, identified by its media id. The public
 * composable gets its view model from Koin, collects the view model's state and passes that state
 * and the view model's handlers to a private content composable that holds no state of its own.
 * The content composable lays a header, playback controls and a footer over a blurred background
 * image. The preview drives the same content with mock state and empty callbacks.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.footer.PodcastSingleEmbedFooter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is keyed by mediaId, so embeds with different ids each get their own
 * instance. It is resolved in the shared Amalia Koin scope.
 */
@Composable
fun PodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
    viewModel: PodcastSingleEmbedViewModel =
        koinViewModel(
            key = mediaId,
            scope = AmaliaKoinScopeProvider.get(),
        ) {
            // The media id is handed to the view model's Koin definition as a construction
            // parameter.
            parametersOf(mediaId)
        },
) {
    // Delegating to the collected state recomposes this function on every emission, so the content
    // always sees the latest state.
    val state by viewModel.state.collectAsState()

    PodcastSingleEmbedContent(
        state = state,
        onBookmarkClick = viewModel::onBookmarkClick,
        onPlayClick = viewModel::onPlayButtonClick,
        onSeekChange = viewModel::onSeekChange,
        onSeekStart = viewModel::onSeekStart,
        onSeekStop = viewModel::onSeekStop,
        modifier = modifier,
    )
}

@Composable
private fun PodcastSingleEmbedContent(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null imageUrl becomes an empty string, and the fade is then transparent. With an image, a
    // half-opaque black fade darkens it behind the text. The clip comes before the background so
    // the background also gets the rounded corners.
    BlurredImage(
        imageUrl = state.imageUrl.orEmpty(),
        modifier =
            modifier
                .clip(
                    RoundedCornerShape(
                        8.dp,
                    ),
                ).background(color = PodcastSingleEmbedDefaults.backgroundColor)
                .fillMaxWidth(),
        fadeColor =
            if (state.imageUrl != null) {
                Color.Black.copy(alpha = 0.5f)
            } else {
                Color.Transparent
            },
    ) {
        // The Box has no bottom padding, so the footer sits directly on the card's bottom edge.
        Box(
            modifier = Modifier.fillMaxSize().padding(start = 16.dp, top = 16.dp, end = 16.dp),
        ) {
            PodcastSingleEmbedHeader(
                state = state,
                modifier = Modifier.align(Alignment.TopCenter),
            )
            // Controls and footer are both aligned to BottomCenter. The controls are lifted 32dp,
            // and because the footer is declared later, it draws above them wherever the two
            // overlap.
            PodcastSingleEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStart = onSeekStart,
                onSeekStop = onSeekStop,
                modifier = Modifier.offset(y = (-32).dp).align(Alignment.BottomCenter),
            )
            PodcastSingleEmbedFooter(
                state = state,
                onBookmarkClick = onBookmarkClick,
                modifier = Modifier.height(48.dp).align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * The preview sets an explicit 200dp height so the inner fillMaxSize Box has a bounded height to
 * fill.
 */
@Preview
@Composable
fun PodcastSingleEmbedContentPreview() {
    PodcastSingleEmbedContent(
        state = MockPodcastSingleEmbedState.default,
        onBookmarkClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStart = {},
        onSeekStop = {},
        modifier = Modifier.height(200.dp),
    )
}
