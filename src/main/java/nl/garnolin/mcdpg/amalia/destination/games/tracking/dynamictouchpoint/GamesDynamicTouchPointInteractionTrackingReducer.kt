/*
 * Turns a click on a game teaser inside a dynamic bundle into a teaser-click event on the shared
 * games tracking, building the list name from a fixed prefix and the bundle's slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint

import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking

internal class GamesDynamicTouchPointInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking
) {
    companion object {
        private enum class TeaserList(val value: String) {
            DynamicBundle("game-dynamic-bundle")
        }

        private enum class TeaserType(val value: String) {
            Game("game-detail")
        }
    }

    /**
     * positionItemInList is forwarded unchanged, with no offset added; for slug "puzzles" the list
     * name becomes "game-dynamic-bundle_puzzles".
     */
    fun trackTeaserClick(positionItemInList: Int, gameId: String, slug: String) {
        tracking.onTeaserClick(
            positionItemInList = positionItemInList,
            list = "${TeaserList.DynamicBundle.value}_$slug",
            type = TeaserType.Game.value,
            id = gameId
        )
    }
}
