package nl.garnolin.mcdpg.amalia.destination.games.tracking.detail

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Reducer responsible for reducing tracking actions into user interaction tracking.
 *
 * @property tracking the tracker handling the tracking communication to the tracking implementation.
 */
internal class GamesDestinationDetailInteractionTrackingReducer(
    private val tracking: GamesDestinationInteractionTracking
) {

    /**
     * Track screen info for the detail screen.
     *
     * @param gameId the id of the game used to identify the event.
     */
    fun trackScreenInfo(gameId: String) = tracking.onGameDetailScreenInfo(
        pageType = PageType.Game.value,
        category = PageCategory.Game.value,
        name = PageScreenName.GameDetail.value,
        contentName = gameId
    )

    /**
     * Track a teaser click in the detail screen.
     *
     * @param variants the variants that contained the list of the publications for the game in the detail screen.
     * @param publicationId the id of the preview or detail (publication) that was clicked.
     */
    fun trackTeaserClick(variants: List<GameVariant>, publicationId: String) = tracking.onTeaserClick(
        position = getPositionInList(variants, publicationId),
        teaserList = TeaserList.Detail.value,
        teasertType = TeaserType.Publication.value,
        teaserId = publicationId,
        teaserCount = 1
    )

    /**
     * Track a toggle of the push notification subscription.
     *
     * @param gameUrn the urn of the game the push subscription belongs to.
     * @param isSubscribed `true` if the push notification subscription is checked
     */
    fun trackPushSubscriptionChange(gameUrn: String, isSubscribed: Boolean) =
        tracking.onPushSubscriptionChange(gameUrn, isSubscribed)

    /**
     * Get the position of the game publication in the list.
     *
     * @param variants the variants containing the publications.
     * @param publicationId the id of the game preview or detail (publication) to find the position of.
     */
    private fun getPositionInList(variants: List<GameVariant>, publicationId: String): Int {
        // Only the first variant holding the publication counts. Matches in later variants are
        // ignored.
        var position = variants.indexOfFirst { it.publications.any { it.publicationId == publicationId } }
        if (position >= 0) {
            variants[position].run {
                // The position is reset to the index inside that one variant, so it is never an
                // index across all variants. The second publication of the second variant gives 2,
                // not its overall place.
                position = publications.indexOfFirst { it.publicationId == publicationId }
            }
        } else {
            // A missing publication is logged and reported as -1, without the 1-based shift.
            log("Expected $publicationId is not found. Position fallback to -1.")
            return position
        }
        // Converts the found index to 1-based, so index 0 reports 1.
        return position + 1
    }

    /**
     * These values are the exact strings sent to tracking. Unlike the bundle screen, the detail
     * teaser list gets no suffix, so every detail screen reports the same list name.
     */
    companion object {
        private enum class PageType(val value: String) {
            Game("game")
        }

        private enum class PageCategory(val value: String) {
            Game("Game")
        }

        private enum class TeaserType(val value: String) {
            Publication("game-publication")
        }

        private enum class TeaserList(val value: String) {
            Detail("game-detail-list")
        }

        private enum class PageScreenName(val value: String) {
            GameDetail("game-detail")
        }
    }
}
