package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.json.JsonObject

data class Image(val url: String)

data class TrackingVariables(val slug: String)

data class GameListItem(val gameId: String, val title: String, val subtitle: String?, val image: Image?)

/** A titled row of games (featured, playlists). */
data class GameList(val title: String, val items: ImmutableList<GameListItem>, val trackingVariables: TrackingVariables)

data class GameShortBundle(val bundleId: String, val title: String, val image: Image?, val trackingVariables: TrackingVariables)

data class GameBundle(
    val bundleId: String,
    val title: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables,
)

data class GameInformation(val title: String, val introduction: String)

data class GamePublicationItem(
    val publicationId: String,
    val title: String,
    val subtitle: String?,
    val image: Image?,
    val playerState: PlayerState,
) {
    /** Where the player stands in this publication; a stateless game keeps no state. */
    sealed interface PlayerState {
        data object Stateless : PlayerState

        sealed interface Stateful : PlayerState {
            data object Idle : Stateful

            data object Started : Stateful

            data class Completed(val result: GamePublicationResult?, val socialLinkUrl: String?) : Stateful
        }
    }
}

data class GameVariant(val name: String, val publications: ImmutableList<GamePublicationItem>)

data class GameDetails(
    val gameId: String,
    val information: GameInformation,
    val variants: ImmutableList<GameVariant>,
    val isPushNotificationSubscriptionEnabled: Boolean,
)

/** One playable edition of a game. */
data class GamePublication(
    val publicationId: String,
    val gameId: String,
    val title: String,
    val url: String,
    val image: Image?,
    val dayId: String?,
    val isStateful: Boolean,
    val isPrerollAdsEnabled: Boolean,
    val shareUrl: String?,
    val isPremium: Boolean = false,
)

/** The game's own state data, as the game sends it. */
data class GameStatusData(val value: JsonObject)

data class GamePublicationResult(val publicationId: String, val data: GameStatusData, val socialLinkUrl: String?)

data class GamePublicationProgress(val publicationId: String, val data: GameStatusData)

data class NewsItem(val id: String, val title: String, val url: String, val image: Image?)

data class RecentlyPlayedOptionItem(val gameId: String, val title: String, val image: Image?)

data class RecentlyPlayedOptions(val items: ImmutableList<RecentlyPlayedOptionItem>)

/** Games content shown outside the destination, at a position the host asks for. */
sealed interface DynamicTouchPoint {
    val position: Int

    data class DynamicBundle(
        override val position: Int,
        val title: String,
        val subtitle: String?,
        val items: ImmutableList<GameListItem>,
        val tracking: TrackingVariables,
    ) : DynamicTouchPoint
}

/** The publication is no longer there: what to tell the player. */
class GamePublicationGoneException(val title: String, val cta: String, override val message: String) : Exception(message)
