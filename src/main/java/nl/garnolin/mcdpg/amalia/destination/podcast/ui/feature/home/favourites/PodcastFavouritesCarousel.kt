package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * This function creates a LazyRow of favourite items or teasers. When there are no items,
 * it shows teasers for the user. If teasers are shown, then [isFavouritesEnabled] must also return `true`,
 * otherwise teasers are not shown, and the carousel is hidden instead.
 *
 * @param section The section that is used to find out whether to show some teasers or not.
 * @param itemSpacing The distance between the items.
 * @param horizontalPadding The padding to apply on the left and right side of this carousel.
 * @param favouritesParameters The Fav parameters object.
 * @param showAsSkeleton A boolean to specify whether to show the section as a skeleton component,
 *  while data is still loading.
 *  @param isFavouritesEnabled If `false`, the carousel is not shown.
 */
internal fun LazyListScope.PodcastSeriesFavouritesCarousel(
    section: PodcastHomeSection.Favourites,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    showAsSkeleton: Boolean = false
) {
    // Returning before any item() call means this section adds no entry at all to the outer list,
    // so no title and no empty space.
    if (!isFavouritesEnabled) return

    // Teasers replace the row only when there are no favourites and at least one teaser exists.
    // With both lists empty, the items branch still runs, so the title shows above a row with no
    // tiles.
    val showTeasers = section.items.isEmpty() && !section.teasers.isEmpty()

    // Title and row share one outer list entry, so they always scroll in and out together. The
    // horizontal LazyRow is nested inside the vertical list.
    item {
        Column {
            SectionTitle(
                title = section.title ?: provideString(StringKey.Destination.Podcast.Home.Favourites),
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding)
                    .conditional(showTeasers) {
                        // The extra bottom gap is only needed when the instruction is shown as
                        // trailing content under the title.
                        padding(bottom = 5.dp)
                    },
                trailingContent = {
                    if (showTeasers) {
                        PodcastFavouritesInstruction()
                    }
                }
            )
            // The content padding keeps the first and last tiles in line with the padded title
            // while still letting tiles scroll to the screen edge.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                if (showTeasers) {
                    // Teaser tiles pass the toggle callback so a teaser can be marked as favourite
                    // straight from the carousel.
                    items(section.teasers) { favourite ->
                        PodcastFavouriteTile(
                            modifier = Modifier
                                .skeleton(isVisible = showAsSkeleton)
                                .width(PodcastHomeDefaults.albumWidth),
                            favourite = favourite,
                            favouritesParameters = favouritesParameters,
                            onClick = {
                                favouritesParameters.onFavouriteClick(favourite)
                            },
                            onToggleFavourite = { isChecked ->
                                favouritesParameters.onToggleFavourite(favourite, isChecked)
                            }
                        )
                    }
                } else {
                    // Favourite tiles get no onToggleFavourite, so only teaser tiles offer the
                    // toggle.
                    items(section.items) { favourite ->
                        PodcastFavouriteTile(
                            modifier = Modifier
                                .skeleton(isVisible = showAsSkeleton)
                                .width(PodcastHomeDefaults.albumWidth),
                            favourite = favourite,
                            favouritesParameters = favouritesParameters,
                            onClick = {
                                favouritesParameters.onFavouriteClick(favourite)
                            }
                        )
                    }
                }
            }
        }
    }
}

// region Preview
@Composable
fun PreviewPodcastFavouritesCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) { }
}

@Composable
fun PreviewPodcastFavouritesCarousel_Teasers(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) { }
}
// endregion
