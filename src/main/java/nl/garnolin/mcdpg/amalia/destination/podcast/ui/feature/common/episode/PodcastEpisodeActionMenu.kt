/*
 * Shows an overflow icon button that opens a dropdown of episode actions; picking an entry closes
 * the menu and then runs that action's onClick. A remembered flag is the only state: the button
 * sets it, and dismissal or any item click clears it. Each entry's label comes from a private
 * mapping of action subtype to a string key.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastEpisodeActionMenu(
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // Menu visibility lives only in this composition, so it starts closed again whenever the
    // composable re-enters composition.
    var isShown by remember {
        mutableStateOf(false)
    }

    Box {
        // The caller's modifier goes on the button, not the Box, so sizing or placement from
        // outside shapes the anchor the menu opens against.
        PodcastEpisodeActionButton(
            painter = painterResource(id = R.drawable.mcdpg_ic_podcast_embed_overflow),
            onClick = { isShown = true },
            modifier = modifier
        )
        // The menu anchors to the enclosing Box and sits 5dp lower; tapping outside triggers
        // onDismissRequest, which closes it.
        DropdownMenu(
            expanded = isShown,
            onDismissRequest = { isShown = false },
            modifier = Modifier.background(colors.dropdownBackground, RoundedCornerShape(5.dp)),
            offset = DpOffset(x = 0.dp, y = 5.dp)
        ) {
            // One item per action in list order, so duplicates show twice and an empty list opens
            // an empty menu.
            actions.forEach {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = provideString(it.stringKey),
                            color = colors.bodyText,
                            style = typography.largeBody
                        )
                    },
                    onClick = {
                        isShown = false
                        it.onClick()
                    }
                )
            }
        }
    }
}

/**
 * Used as an expression, this when must be exhaustive with no else branch; both RemoveBookmark
 * variants share one label key.
 */
private val PodcastEpisodeAction.stringKey: StringKey.Destination.Podcast.Common
    get() = when (this) {
        is PodcastEpisodeAction.Button.AddBookmark -> StringKey.Destination.Podcast.Common.OptionAddBookmark
        is PodcastEpisodeAction.Button.RemoveBookmark -> StringKey.Destination.Podcast.Common.OptionRemoveBookmark
        is PodcastEpisodeAction.Button.Share -> StringKey.Destination.Podcast.Common.OptionShareEpisode
        is PodcastEpisodeAction.Text.OpenSeries -> StringKey.Destination.Podcast.Common.OptionOpenPodcast
        is PodcastEpisodeAction.Text.RemoveBookmark -> StringKey.Destination.Podcast.Common.OptionRemoveBookmark
        is PodcastEpisodeAction.Text.ResetProgress -> StringKey.Destination.Podcast.Common.OptionResetProgress
    }
