/*
 * Lays out one podcast episode as a Compose tile: a surface-coloured column, optionally masked as
 * a skeleton, holding a header row, an optional description and a controls row. The header pairs a
 * 72dp cover image with a column holding a fixed two-line title and the episode label. Play,
 * description and action callbacks are passed straight through to the description and controls
 * composables. A preview function renders the tile with a dummy episode and two bookmark/share
 * actions inside PreviewRoot for a given theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Podcast Episode tile that consist of an image, title, label, an optional description and controls.
 *
 * @param episode The podcast episode data.
 * @param onPlayClick Callback invoked when the play button is clicked.
 * @param onDescriptionClick Callback invoked when the description is clicked.
 * @param actions A list of [PodcastEpisodeAction] representing available actions for the episode.
 * @param modifier Modifier to be applied to the composable.
 * @param showAsSkeleton Whether the tile should display as a skeleton loader. Defaults to false.
 */
@Composable
fun PodcastEpisodeTile(
    episode: PodcastEpisode,
    onPlayClick: () -> Unit,
    onDescriptionClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // One spacing value serves as the vertical padding, the gap between sections and the
    // horizontal inset of the header and description.
    val spacingMd = 10.dp
    // Typography and colours come from the current podcast theme composition local rather than
    // from parameters.
    val typography = LocalPodcastDestinationTheme.current.typography
    val colors = LocalPodcastDestinationTheme.current.colors

    // The caller's modifier comes first in the chain, so the background and skeleton apply inside
    // whatever size or padding the caller sets.
    Column(
        modifier =
            modifier
                .background(colors.surface)
                .skeleton(isVisible = showAsSkeleton),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacingMd),
            verticalArrangement = Arrangement.spacedBy(space = spacingMd),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacingMd),
                horizontalArrangement = Arrangement.spacedBy(space = spacingMd),
            ) {
                CoverArt(episode.imageUrl, Modifier.size(72.dp))
                // weight(1f) gives this column all the row width left after the 72dp cover and the
                // 10dp gap.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(space = 3.dp),
                ) {
                    // minLines and maxLines are both 2, so the title always takes two lines of
                    // height. A one-line title leaves a blank second line, and a longer title is
                    // cut off with an ellipsis.
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                        text = episode.title,
                        style = typography.title,
                        color = colors.titleText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        minLines = 2,
                    )
                    PodcastEpisodeLabel(episode, Modifier.fillMaxWidth())
                }
            }

            // When showDescription is false, nothing is emitted here, so spacedBy puts a single
            // 10dp gap between the header row and the controls.
            if (episode.showDescription) {
                PodcastEpisodeDescription(
                    episode,
                    onDescriptionClick,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = spacingMd),
                )
            }
            // The controls get end padding only, so their start edge has no 10dp inset, unlike the
            // header and description.
            PodcastEpisodeControls(
                episode,
                onPlayClick,
                actions,
                Modifier
                    .fillMaxWidth()
                    .padding(end = spacingMd),
            )
        }
    }
}

/**
 * The preview passes showDescription = false, so the description branch is not drawn, and every
 * callback is a no-op.
 */
@Composable
fun PreviewPodcastEpisodeTile(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(
        themeType = themeType,
        content = {
            PodcastEpisodeTile(
                episode = dummyPodcastEpisode(showDescription = false),
                onPlayClick = {},
                onDescriptionClick = {},
                actions =
                    listOf(
                        PodcastEpisodeAction.Button.AddBookmark(onClick = {}),
                        PodcastEpisodeAction.Button.Share(onClick = {}),
                    ),
            )
        },
    )
}
