/*
 * Reports home-screen analytics to the shared games tracking: a screen-info event with fixed page
 * labels, and teaser clicks that carry both the item's one-based position and its list's one-based
 * position on the page. The list position comes from flattening the current home list states into
 * an ordered sequence of tracking list types and finding the clicked list in it. Callers must
 * therefore pass the same lists the user sees, or the reported page position will not match. A
 * typealias lets the explore screen reuse this reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

internal class GamesDestinationHomeInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking
) {

    // One-based position of the list on the page, 0 when the list is not shown
    private infix fun ImmutableList<HomeListState>.getPositionListInPage(listType: TrackingListType): Int =
        toTrackingListTypes().indexOf(listType) + 1

    /**
     * Each Ready playlist, bundle or featured state adds one entry per item, because each item is
     * tracked as its own list keyed by its slug. Recently played and news add a single entry only
     * when they have items. Example: [Bundles.Ready with slugs a and b, News.Ready with items]
     * gives [Bundle(a), Bundle(b), NewsList], so Bundle(b) is at page position 2. If two entries
     * are equal, indexOf reports the first one's position.
     */
    private fun ImmutableList<HomeListState>.toTrackingListTypes(): List<TrackingListType> {
        return flatMap { list ->
            when (list) {
                is HomeListState.Explore.Playlists.Ready -> {
                    list.items.map { playList -> TrackingListType.Playlist(playList.trackingVariables.slug) }
                }

                is HomeListState.Explore.Bundles.Ready -> {
                    list.items.map { playList -> TrackingListType.Bundle(playList.trackingVariables.slug) }
                }

                is HomeListState.Explore.Featured.Ready -> {
                    list.items.map { playList -> TrackingListType.Featured(playList.trackingVariables.slug) }
                }

                is HomeListState.Explore.RecentlyPlayed.Ready -> {
                    if (list.items.isNotEmpty()) listOf(TrackingListType.RecentlyPlayed) else emptyList()
                }

                is HomeListState.Explore.News.Ready -> {
                    if (list.items.isNotEmpty()) listOf(TrackingListType.NewsList) else emptyList()
                }

                // States that are not ready add no entry, so they do not shift the positions of
                // the lists after them.
                HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.News.Loading,
                HomeListState.Explore.Playlists.Loading,
                HomeListState.Explore.RecentlyPlayed.Idle,
                is HomeListState.Explore.RecentlyPlayed.Loading -> emptyList()
            }
        }.toList()
    }

    /**
     * Needs no list state; it sends only the fixed overview, Game and game-home labels.
     */
    fun trackScreenInfo() {
        tracking.onScreenInfo(
            pageType = PageType.Overview.value,
            pageCategory = PageCategory.Game.value,
            pageScreenName = PageScreenName.Home.value,
        )
    }

    /**
     * Shortcut for game-detail teasers, in which gameId becomes the tracked content id.
     */
    fun trackGameTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        gameId: String
    ) {
        trackTeaserClick(
            indexInList = indexInList,
            lists = lists,
            listType = listType,
            type = TeaserType.Game.value,
            contentId = gameId
        )
    }

    fun trackTeaserClick(
        indexInList: Int,
        lists: ImmutableList<HomeListState>,
        listType: TrackingListType,
        type: String,
        contentId: String
    ) {
        // indexInList is zero-based, so the first item is reported as 1. positionListInPage is 0
        // when listType is not among the given lists.
        tracking.onTeaserClick(
            positionItemInList = indexInList + 1,
            list = listType.value,
            type = type,
            id = contentId,
            positionListInPage = lists getPositionListInPage listType,
        )
    }

    companion object {
        private enum class PageType(val value: String) {
            Overview("overview")
        }

        private enum class PageCategory(val value: String) {
            Game("Game")
        }

        private enum class PageScreenName(val value: String) {
            Home("game-home")
        }

        private enum class TeaserType(val value: String) {
            Game("game-detail")
        }
    }
}

/** The explore lists are the home page's lists, tracked by the home reducer. */
internal typealias GamesDestinationExploreInteractionTrackingReducer = GamesDestinationHomeInteractionTrackingReducer
