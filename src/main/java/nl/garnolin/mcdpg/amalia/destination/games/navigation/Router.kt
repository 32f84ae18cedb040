/*
 * Runs the games destination's page navigation in Compose. A nav controller seeded from the
 * initial backstack drives an animated host that shows Home, Details or Bundle, and each page's
 * clicks push or pop entries through the private helpers. A separate saveable player state is set
 * from Details, passed to GamePlayerHost and cleared by its resume callback. Tab reselection
 * arrives as a flow and either tells Home to scroll up or pops back to Home.
 */
package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import navhost.PreloadNavigation
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
fun Router(
    initialBackstack: NavAction,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
) {
    // Held in rememberSaveable so an open player survives state restoration; it starts from the
    // initial action's player data, and null means no player.
    var gamePlayerHostData by rememberSaveable { mutableStateOf(initialBackstack.gamePlayer) }
    val controller = rememberNavController(
        initialBackstack = initialBackstack.destinations,
    )

    val scrollToTop = remember {
        // One slot of extra buffer with DROP_OLDEST means emit never suspends the reselect
        // collector, and a burst of reselects leaves at most one pending scroll signal.
        MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }
    // Reselecting the tab scrolls Home to the top, or returns to Home from deeper pages.
    LaunchedEffect(Unit) {
        reselect.collect {
            // Only the top entry is checked. An empty backstack yields null, so that case takes
            // the pop branch.
            if (controller.backstack.entries.lastOrNull()?.destination is NavigationDestination.Home) {
                scrollToTop.emit(Unit)
            } else {
                controller.popUpTo { it is NavigationDestination.Home }
            }
        }
    }

    PreloadNavigation(
        controller = controller,
    )

    AnimatedNavHost(
        controller = controller,
        transitionSpec = AmaliaNavTransitionSpec.get(),
    ) { destination ->
        when (destination) {
            is NavigationDestination.Home -> {
                HomePage(
                    scrollToTop = scrollToTop,
                    onBack = { onBack(controller, onFinish) },
                    onBundleClick = { navigateToBundle(controller, it) },
                    onGameClick = { navigateToDetails(controller, it) },
                )
            }

            is NavigationDestination.Details -> {
                // Play does not navigate. It replaces the player state with the publication id and
                // an empty map, and that state is handed to GamePlayerHost below.
                DetailsPage(
                    gameId = destination.gameId,
                    variant = destination.variant,
                    onBack = { onBack(controller, onFinish) },
                    onPlayClick = { publicationId ->
                        gamePlayerHostData = GamePlayerHostData(publicationId, emptyMap())
                    },
                )
            }

            is NavigationDestination.Bundle -> {
                BundlePage(
                    bundleId = destination.bundleId,
                    onGameClick = { navigateToDetails(controller, it) },
                    onBack = { onBack(controller, onFinish) },
                )
            }
        }
    }

    // Composed after the nav host from the same state. onResume sets the state back to null.
    GamePlayerHost(gamePlayerHostData, onResume = { gamePlayerHostData = null })
}

private fun navigateToBundle(
    controller: NavController<NavigationDestination>,
    event: BundleClickEvent,
) {
    // Adds a Bundle entry on top, so onBack pops back to the page that was clicked.
    controller.navigate(NavigationDestination.Bundle(event.bundleId))
}

private fun navigateToDetails(
    controller: NavController<NavigationDestination>,
    event: GameClickEvent,
) {
    // Game clicks from both Home and Bundle open the Default variant; no path in this file builds
    // any other variant.
    controller.navigate(
        NavigationDestination.Details(event.gameId, NavigationDestination.Details.Variant.Default),
    )
}

// Leaves the games destination when the last entry is shown, otherwise pops one entry.
private fun onBack(
    controller: NavController<NavigationDestination>,
    onFinish: () -> Unit,
) {
    // For example, a backstack of [Home] has size 1 and calls onFinish, while [Home, Details] pops
    // back to Home.
    if (controller.backstack.entries.size <= 1) {
        onFinish()
    } else {
        controller.pop()
    }
}
