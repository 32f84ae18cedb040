/*
 * Renders an embeddable podcast playlist card. The public composable gets a view model from Koin
 * for the given slug, collects its state and hands that state, with the view model's handlers, to
 * a private stateless content composable. The content draws a blurred background image and a
 * header. Below the header it shows either a scrollable description or the playback controls,
 * footer and episode list, depending on whether the about section is toggled on. Until the
 * playlist is loaded, the list section takes the loading branch instead of the episode rows.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The view model is keyed by the slug's string form, so each slug gets its own instance and a
 * repeated slug reuses the existing one. It is resolved in the scope from AmaliaKoinScopeProvider,
 * with the slug passed as a parameter to its factory.
 */
@Composable
fun PodcastPlaylistEmbed(
    slug: PodcastPlaylistSlug,
    modifier: Modifier = Modifier,
    viewModel: PodcastPlaylistEmbedViewModel = koinViewModel(
        key = slug.toString(),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(slug) },
    ),
) {
    // Collecting the state flow makes the card recompose whenever the view model emits a new
    // state.
    val state by viewModel.state.collectAsState()
    PodcastPlaylistEmbedContent(
        state = state,
        modifier = modifier,
        onEpisodeClick = viewModel::onEpisodeClick,
        onPlayClick = viewModel::onPlayButtonClick,
        onSeekChange = viewModel::onSeekChange,
        onSeekStart = viewModel::onSeekStart,
        onSeekStop = viewModel::onSeekStop,
        onToggleAbout = viewModel::onToggleAbout,
    )
}

/**
 * Holds no state of its own: it draws everything from the passed state and reports every user
 * action through the callbacks.
 */
@Composable
private fun PodcastPlaylistEmbedContent(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStart: () -> Unit,
    onSeekStop: () -> Unit,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A missing image URL becomes an empty string. In that case the fade color stays Unspecified,
    // whereas a present URL gets a 25% black fade over the image.
    BlurredImage(
        imageUrl = state.imageUrl.orEmpty(),
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastPlaylistEmbedDefaults.backgroundColor)
            .fillMaxWidth(),
        fadeColor = state.imageUrl?.let {
            Color.Black.copy(alpha = 0.25f)
        } ?: Color.Unspecified,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
            ) {
                PodcastPlaylistEmbedHeader(
                    state = state,
                    onToggleAboutClicked = onToggleAbout,
                )
                // The description and the controls with footer exclude each other. Only the
                // description gets its own vertical scroll.
                if (state.isAboutShown) {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        text = state.description,
                        color = AmaliaColors.White,
                    )
                } else {
                    PodcastPlaylistEmbedControls(
                        state = state,
                        modifier = Modifier.fillMaxWidth(),
                        onPlayClick = onPlayClick,
                        onSeekChange = onSeekChange,
                        onSeekStart = onSeekStart,
                        onSeekStop = onSeekStop,
                    )
                    PodcastPlaylistEmbedFooter(
                        state = state,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
            // Mirrors the branch above so the list hides with the controls. It sits outside the
            // padded column, so its rows are not inset by the 16dp horizontal padding.
            if (!state.isAboutShown) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    if (state.isPlaylistLoaded) {
                        // A divider is drawn only before items after the first. For example, three
                        // episodes get two dividers, each inset 16dp at both sides.
                        itemsIndexed(state.episodeItems) { index, item ->
                            if (index > 0) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    color = AmaliaColors.White.copy(alpha = 0.2f),
                                )
                            }
                            // Each click lambda captures its own item, so the view model receives
                            // the exact episode that was tapped.
                            PodcastPlaylistEmbedItem(
                                state = item,
                                modifier = Modifier.fillMaxWidth(),
                                onClick = { onEpisodeClick(item) },
                            )
                        }
                    } else {
                        // Loading placeholders.
                        items(4) {
                        }
                    }
                }
            }
        }
    }
}
