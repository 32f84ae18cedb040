package nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle

import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

/**
 * Reducer responsible for reducing tracking actions into user interaction tracking.
 *
 * @property tracking the tracker handling the tracking communication to the tracking implementation.
 */
internal class GamesDestinationBundleInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking
) {

    /**
     * Track screen info for the bundle screen.
     */
    fun trackScreenInfo() = tracking.onBundleScreenInfo(
        pageType = PageType.Overview.value,
        category = PageCategory.Game.value,
        name = PageScreenName.GameBundleOverview.value
    )

    /**
     * Track a teaser click in the bundle screen.
     *
     * @param items the game list items listed in the bundle.
     * @param gameId the id of the game that was clicked.
     * @param slug the slug of the bundle used to identify the content.
     */
    fun trackTeaserClick(items: ImmutableList<GameListItem>, gameId: String, slug: String) =
        tracking.onTeaserClick(
            position = getPositionInList(items, gameId),
            teaserList = "${TeaserList.Detail.value}_$slug",
            teasertType = TeaserType.Game.value,
            teaserId = gameId,
            teaserCount = 1
        )

    /**
     * Get the 1-based position of the game in the list, or -1 if it is not listed.
     *
     * @param items the game list items to search in.
     * @param gameId the id of the game to find the position of.
     */
    private fun getPositionInList(items: ImmutableList<GameListItem>, gameId: String) =
        items.indexOfFirst { it.gameId == gameId }.let {
            // indexOfFirst gives -1 when the game is absent. Only found indexes shift to 1-based
            // (index 2 reports 3), so -1 passes through unchanged as the "not listed" marker.
            when (it >= 0) {
                true -> it + 1
                false -> it
            }
        }

    /**
     * These values are the exact strings sent to tracking, so renaming a value changes what gets
     * reported.
     */
    companion object {
        private enum class PageCategory(val value: String) {
            Game("Game")
        }

        private enum class PageType(val value: String) {
            Overview("overview")
        }

        private enum class PageScreenName(val value: String) {
            GameBundleOverview("game-bundle-overview")
        }

        /**
         * The bundle slug is appended to this value, so slug "abc" gives "game-detail-list_abc"
         * and each bundle is reported as its own list.
         */
        private enum class TeaserList(val value: String) {
            Detail("game-detail-list")
        }

        private enum class TeaserType(val value: String) {
            Game("game-detail")
        }
    }
}
