/*
 * Lays out the podcast detail screen from state the caller owns: refresh state, paged items,
 * favourites and bookmark settings, and one action callback. The toolbar stays fixed above a
 * pull-to-refresh area. Each list row is handed to DetailPageSection, which decides how its
 * DetailPageItem is drawn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers.ItemsProviderPaged
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.component.DetailPageToolbar
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

/** The detail page: its toolbar over the pull-to-refresh list of the podcast's head and episodes. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DetailPageContent(
    @DrawableRes backgroundImage: Int?,
    pagedItemsProvider: ItemsProviderPaged<DetailPageItem>,
    favouritesParameters: FavouritesParameters,
    shareInfo: DetailPageItem.ShareInfo?,
    isBookmarkingEnabled: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onAction: (PodcastDetailAction) -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize().background(LocalPodcastDestinationTheme.current.colors.background)) {
        // The toolbar receives the same onAction as the list rows, plus a separate onBack.
        DetailPageToolbar(backgroundImage, shareInfo, onAction, onBack)
        // Pulling calls onRefresh; the indicator shows only while the caller passes isRefreshing
        // as true, so the caller has to reset it when loading ends.
        PullToRefreshBox(isRefreshing, onRefresh, Modifier.fillMaxSize()) {
            LazyColumn(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                // There is one lazy row per provider item, and each row reads its item from the
                // provider by index when it is composed.
                items(pagedItemsProvider.itemCount) { index ->
                    DetailPageSection(pagedItemsProvider[index], favouritesParameters, isBookmarkingEnabled, onAction)
                }
            }
        }
    }
}
