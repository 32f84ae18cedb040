/*
 * Defines the ad kinds and two event sets: what the ad player reports, and the narrower set the ad
 * container passes on, which has no Ready or Loading.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

enum class GameAdType { Rewarded, Preroll }

/** What the ad container tells the game container. */
sealed interface GameAdContainerEvent {
    data object FirstTimeReady : GameAdContainerEvent
    data object Completed : GameAdContainerEvent
    sealed interface Error : GameAdContainerEvent {
        data object Generic : Error
        data class Exception(val exception: kotlin.Exception) : Error
    }
}

/** What the ad player reports. */
sealed interface GameAdEvent {
    data object FirstTimeReady : GameAdEvent
    data object Completed : GameAdEvent
    data object Ready : GameAdEvent
    data object Loading : GameAdEvent
    /**
     * An error is either a plain failure or one that carries its exception, such as a timeout.
     */
    sealed interface Error : GameAdEvent {
        data object Generic : Error
        data class Exception(val exception: kotlin.Exception) : Error
    }
}
