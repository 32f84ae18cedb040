/*
 * Provides two composables for the favourites part of the home page. One is a tile with a square
 * cover and a title of at most two lines, plus a star button when onToggleFavourite is given. The
 * other is the instruction text shown instead. The star reads live state from the
 * FavouritesParameters flow for the favourite's id and shows an outline until that flow first
 * emits. A tap on the star passes the current state to onToggleFavourite, which decides whether to
 * add or remove.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.CoverArt
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/** A favourite podcast's cover and title; with [onToggleFavourite], a star to make it one (or not). */
@Composable
internal fun PodcastFavouriteTile(
    favourite: Favourite,
    favouritesParameters: FavouritesParameters,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onToggleFavourite: ((Boolean) -> Unit)? = null,
) {
    val theme = LocalPodcastDestinationTheme.current
    // The whole tile opens the podcast. The IconButton inside handles its own taps, so tapping the
    // star does not also trigger onClick.
    Column(modifier.clickable(onClick = onClick)) {
        Box {
            // aspectRatio(1f) after fillMaxWidth makes the cover's height equal the tile's width.
            CoverArt(favourite.imageUrl, Modifier.fillMaxWidth().aspectRatio(1f))
            if (onToggleFavourite != null) {
                // Remembered per id, so recomposition reuses the same flow while a reused tile
                // showing another favourite gets a new one. collectAsState(false) draws the
                // outline star until the first value arrives.
                val isFavourite = remember(favourite.id) { favouritesParameters.isFavourite(favourite.id) }.collectAsState(false).value
                // Passes the state as currently shown, not the wished-for one; the callback works
                // out the toggle from it.
                IconButton({ onToggleFavourite(isFavourite) }, Modifier.align(Alignment.TopEnd)) {
                    Icon(
                        painterResource(if (isFavourite) R.drawable.mcdpg_ic_star_solid else R.drawable.mcdpg_ic_star_outline),
                        provideString(StringKey.Common.ContentDescription.Favourite),
                        tint = theme.colors.onDetailHeaderContent,
                    )
                }
            }
        }
        // Long titles are cut after two lines with an ellipsis, so tiles in one row keep
        // comparable heights.
        Text(favourite.title, style = theme.typography.title, color = theme.colors.titleText, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/** Tells the listener how a podcast becomes a favourite. */
@Composable
internal fun PodcastFavouritesInstruction() {
    val theme = LocalPodcastDestinationTheme.current
    Text(provideString(StringKey.Destination.Podcast.Home.FavouritesInstruction), style = theme.typography.largeBody, color = theme.colors.bodyText)
}
