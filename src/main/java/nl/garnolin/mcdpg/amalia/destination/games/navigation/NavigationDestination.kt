package nl.garnolin.mcdpg.amalia.destination.games.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

/** Where the games destination opens. */
sealed interface MCDPGGamesDestinationRoute {
    data object Home : MCDPGGamesDestinationRoute

    data class Details(val gameId: String) : MCDPGGamesDestinationRoute

    data class Bundle(val bundleId: String) : MCDPGGamesDestinationRoute

    /** Opens the player on the publication, over the home page. */
    data class Game(val publicationId: String, val startParams: Map<String, String> = emptyMap()) : MCDPGGamesDestinationRoute
}

/** The pages of the destination's backstack (saved with it, hence parcelable). */
sealed interface NavigationDestination : Parcelable {
    @Parcelize
    data object Home : NavigationDestination

    @Parcelize
    data class Details(val gameId: String, val variant: Variant) : NavigationDestination {
        enum class Variant { Default }
    }

    @Parcelize
    data class Bundle(val bundleId: String) : NavigationDestination
}

/** The pages to start with and the game to play over them, if any. */
data class NavAction(val destinations: List<NavigationDestination>, val gamePlayer: GamePlayerHostData?)

class NavigationDestinationBackstackFactory {
    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction = when (route) {
        MCDPGGamesDestinationRoute.Home -> NavAction(listOf(NavigationDestination.Home), null)
        is MCDPGGamesDestinationRoute.Details -> NavAction(
            listOf(NavigationDestination.Home, NavigationDestination.Details(route.gameId, NavigationDestination.Details.Variant.Default)),
            null,
        )
        is MCDPGGamesDestinationRoute.Bundle ->
            NavAction(listOf(NavigationDestination.Home, NavigationDestination.Bundle(route.bundleId)), null)
        is MCDPGGamesDestinationRoute.Game ->
            NavAction(listOf(NavigationDestination.Home), GamePlayerHostData(route.publicationId, route.startParams))
    }
}
