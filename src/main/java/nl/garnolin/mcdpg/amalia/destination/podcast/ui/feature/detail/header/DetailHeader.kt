/*
 * Draws the head of the detail page. DetailHeader forwards the hero, favourites and callbacks to
 * DetailHeaderInfo and covers it with the skeleton placeholder when asked.
 * DetailHeaderDescriptionText renders centred description text.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.header

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/** The detail page's head: the series' [DetailHeaderInfo]. */
@Composable
internal fun DetailHeader(
    item: DetailPageItem.Hero,
    favouritesParameters: FavouritesParameters,
    onClickInfo: () -> Unit,
    onPlayEpisode: () -> Unit,
    showAsSkeleton: Boolean,
) {
    // The skeleton is applied through the modifier, so DetailHeaderInfo has to use that modifier
    // for the placeholder to appear.
    DetailHeaderInfo(item, onClickInfo, onPlayEpisode, favouritesParameters, Modifier.skeleton(showAsSkeleton))
}

@Composable
internal fun DetailHeaderDescriptionText(text: String, modifier: Modifier = Modifier) {
    val theme = LocalPodcastDestinationTheme.current
    // Cut after three lines with an ellipsis, and drawn in the header's own content colour.
    Text(
        text, modifier, color = theme.colors.detailHeaderContent, style = theme.typography.largeBody,
        textAlign = TextAlign.Center, maxLines = 3, overflow = TextOverflow.Ellipsis,
    )
}
