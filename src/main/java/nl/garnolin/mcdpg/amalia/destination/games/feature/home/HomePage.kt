/*
 * Renders the games destination's home page from the HomeViewModel's list states. A toolbar sits
 * above one lazy column, in which each ready list becomes swimlanes or rows, and a snackbar shows
 * the view model's error. Game taps go to the view model for tracking and then to the host's
 * callback, and bundle taps go only to the host. News taps open the item's url through the
 * settings' url launcher. Back presses and scroll-to-top emissions come from the host.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonGameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeSwimlane
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/** The destination's first page: featured games, recently played, bundles, playlists and news. */
@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    viewModel: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    settings: AmaliaDestinationGamesSettings = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // Read here in composition, because the news and feedback click lambdas run outside it and
    // need a context.
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Tracks the tap through the view model before passing the same event on to the host.
    val gameClick = { event: GameClickEvent ->
        viewModel.onGameClick(event)
        onGameClick(event)
    }
    // Keyed on the flow, so a new flow restarts the collection; every emission scrolls back to the
    // first item, animated.
    LaunchedEffect(scrollToTop) { scrollToTop.collect { listState.animateScrollToItem(0) } }
    BackHandler(onBack = onBack)
    TrackPage(viewModel::onScreenShown)

    val theme = LocalThemeData.current
    Column(Modifier.fillMaxSize().background(theme.material.colors.background)) {
        // With no feedback launcher in the settings, the toolbar gets null instead of a click
        // handler.
        HomeToolbar(onFeedbackClick = settings.feedbackLauncher?.let { launcher -> { launcher.launch(context) } })
        LazyColumn(Modifier.fillMaxSize().testTag("GamesHomeList"), state = listState) {
            // Lists appear in the view model's order. A Featured or Playlists result with several
            // game lists adds one swimlane per list, each tracked under its own slug.
            viewModel.lists.forEach { list ->
                when (list) {
                    is HomeListState.Explore.Featured.Ready -> list.items.forEach { gameList(it, TrackingListType.Featured(it.trackingVariables.slug), theme.homeFeatured.dimensions.widthFraction, gameClick) }
                    is HomeListState.Explore.Playlists.Ready -> list.items.forEach { gameList(it, TrackingListType.Playlist(it.trackingVariables.slug), theme.homePlaylists.widthFraction, gameClick) }
                    is HomeListState.Explore.RecentlyPlayed.Ready -> if (list.items.isNotEmpty()) {
                        // Recently played items become game list items with id, title, image and a
                        // null third field, and their swimlane has no title; an empty list adds
                        // nothing.
                        val items = list.items.map { GameListItem(it.gameId, it.title, null, it.image) }
                        swimlane(null, items, TrackingListType.RecentlyPlayed, theme.homeRecentlyPlayed.dimensions.widthFraction, gameClick)
                    }
                    is HomeListState.Explore.Bundles.Ready -> items(list.items.size) { index ->
                        val bundle = list.items[index]
                        // The outer padding is a margin outside the rounded background and the tap
                        // area. The final 16 dp padding sits inside both, around the text.
                        Text(
                            bundle.title,
                            style = theme.carouselChips.textStyle,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = theme.homeShortBundles.dimensions.horizontalMargin, vertical = 8.dp)
                                .background(theme.homeShortBundles.background, RoundedCornerShape(8.dp))
                                .clickable { onBundleClick(BundleClickEvent(bundle.bundleId)) }
                                .padding(16.dp),
                        )
                    }
                    is HomeListState.Explore.News.Ready -> items(list.items.size) { index ->
                        val news = list.items[index]
                        // When the settings have no url launcher, tapping a news item does
                        // nothing.
                        Text(
                            news.title,
                            style = theme.homeNewsItems.title,
                            modifier = Modifier.fillMaxWidth().clickable { settings.urlLauncher?.launch(context, news.url) }
                                .padding(horizontal = theme.homeNewsItems.dimensions.horizontalMargin, vertical = 12.dp),
                        )
                    }
                    // Only the featured list shows a spinner while loading. The other loading
                    // states and RecentlyPlayed.Idle fall into the else branch and add no items,
                    // so during a load the page shows a single spinner.
                    HomeListState.Explore.Featured.Loading -> item {
                        Box(Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                    }
                    else -> Unit
                }
            }
        }
    }
    // Clearing the error once the snackbar has handled it stops the same error from showing again;
    // retry reloads every list.
    ErrorSnackbarLauncher(viewModel.error, onBack = onBack, onRetry = viewModel::onRetry, onConsumed = { viewModel.onErrorConsumed() })
}

/**
 * Uses the game list's own title as the swimlane title.
 */
private fun LazyListScope.gameList(list: GameList, listType: TrackingListType, widthFraction: Float, onGameClick: (GameClickEvent) -> Unit) =
    swimlane(list.title, list.items, listType, widthFraction, onGameClick)

/**
 * Adds one lazy item holding an optional title and a horizontal swimlane, so each swimlane scrolls
 * with the page as a single row.
 */
private fun LazyListScope.swimlane(
    title: String?,
    items: List<GameListItem>,
    listType: TrackingListType,
    widthFraction: Float,
    onGameClick: (GameClickEvent) -> Unit,
) {
    item {
        // Read inside item, because only the item's content is composable; the LazyListScope
        // builder itself is not.
        val theme = LocalThemeData.current
        Column {
            title?.let { Text(it, style = theme.section.textStyles.title, modifier = Modifier.padding(start = 20.dp, top = 20.dp)) }
            // The swimlane passes each item's position, which goes into the click event together
            // with the list type for tracking.
            HomeSwimlane(items, widthFraction = widthFraction, isLastItemMaxWidth = false) { index, item, modifier ->
                CommonGameListItem(
                    item = item,
                    theme = theme.gameItem,
                    onClick = { onGameClick(GameClickEvent(item.gameId, index, listType)) },
                    horizontalPadding = 10.dp,
                    modifier = modifier.testTag("GameListItem"),
                )
            }
        }
    }
}
