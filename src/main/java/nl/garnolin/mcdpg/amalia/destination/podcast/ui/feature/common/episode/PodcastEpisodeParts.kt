/*
 * Supplies the building blocks of an episode row. These are the detail page's menu actions, the
 * duration label, the tappable description, and a controls row with a play button and an optional
 * menu. The composables take their colours and text styles from LocalPodcastDestinationTheme. A
 * fixed sample episode supports previews.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

/** The actions an episode's menu offers on the detail page. */
internal fun getDetailActions(
    episode: PodcastEpisode,
    bookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit,
): List<PodcastEpisodeAction> = listOfNotNull(
    when {
        // The bookmark action comes first when present, and it is dropped entirely when
        // bookmarking is disabled. Example: bookmarking enabled, not bookmarked and shareUrl null
        // gives just [AddBookmark].
        !bookmarkingEnabled -> null
        // Both bookmark buttons send the same ToggleBookmark; which one appears depends only on
        // the episode's current isBookmarked.
        episode.isBookmarked -> PodcastEpisodeAction.Button.RemoveBookmark { onAction(PodcastDetailAction.ToggleBookmark(episode)) }
        else -> PodcastEpisodeAction.Button.AddBookmark { onAction(PodcastDetailAction.ToggleBookmark(episode)) }
    },
    episode.shareUrl?.let { PodcastEpisodeAction.Button.Share { onAction(PodcastDetailAction.ShareEpisode(episode)) } },
)

/** The episode's length. */
@Composable
fun PodcastEpisodeLabel(episode: PodcastEpisode, modifier: Modifier = Modifier) {
    val theme = LocalPodcastDestinationTheme.current
    Text(episode.durationMillis.toHHmSS(), modifier, color = theme.colors.bodyText, style = theme.typography.callToAction)
}

/**
 * The whole text is the click target; longer descriptions are cut after two lines with an
 * ellipsis.
 */
@Composable
fun PodcastEpisodeDescription(episode: PodcastEpisode, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val theme = LocalPodcastDestinationTheme.current
    Text(
        episode.description, modifier.clickable(onClick = onClick), color = theme.colors.bodyText,
        style = theme.typography.largeBody, maxLines = 2, overflow = TextOverflow.Ellipsis,
    )
}

/** The episode's play button and its action menu. */
@Composable
fun PodcastEpisodeControls(
    episode: PodcastEpisode,
    onPlayClick: () -> Unit,
    actions: List<PodcastEpisodeAction>,
    modifier: Modifier = Modifier,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        val play = provideString(StringKey.Common.ContentDescription.Play)
        // The play icon has no description of its own, so the spoken label is set on the button's
        // semantics; the button is disabled when the episode is not available.
        PodcastEpisodeActionButton(
            painterResource(R.drawable.mcdpg_ic_play), onPlayClick, Modifier.size(48.dp).semantics { contentDescription = play }, episode.isAvailable,
        )
        // With no actions there is no menu, and SpaceBetween then leaves the play button alone at
        // the start.
        if (actions.isNotEmpty()) PodcastEpisodeActionMenu(actions)
    }
}

/**
 * The icon is tinted with the theme's title colour and has no description, so callers label the
 * button through modifier semantics, as the play button does.
 */
@Composable
fun PodcastEpisodeActionButton(painter: Painter, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(painter, contentDescription = null, tint = LocalPodcastDestinationTheme.current.colors.titleText)
    }
}

/**
 * Builds a fixed sample episode for previews; only showDescription changes between calls.
 */
fun dummyPodcastEpisode(showDescription: Boolean) = PodcastEpisode(
    "episode", "Aflevering", "Over deze aflevering.", "", 1_800_000L, null, false, showDescription, true, PodcastEpisode.Usage.MISC,
)
