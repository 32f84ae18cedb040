/*
 * Declares the Koin wiring of the player: one module of definitions, plus a list that groups it
 * with dataModule, viewModule and gameViewModule so they can be loaded together. Entries
 * registered with factory build a new instance on every lookup, while the viewModel entry lets the
 * host keep one instance per ViewModel owner.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.game.player.gameview.di.gameViewModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The player's definition classes, its view model and the SDK's tracking and snackbar parts it takes. */
internal val playerModule = module {
    factory(definition = AmaliaGamesDestinationPlayerFactoryDefinition())
    factory(definition = AmaliaGamesDestinationPlayerResultContractDefinition())
    factory(definition = FontFamilyFactoryDefinition())
    factory(definition = ErrorSnackbarVisualsFactoryDefinition())
    factory(definition = ErrorToastFactoryDefinition())
    factory(definition = GamesDestinationPlayerAuthFactoryDefinition())
    factory(definition = GamesDestinationPlayerTrackerFactoryDefinition)
    viewModel(definition = GamesDestinationPlayerViewModelDefinition)
    // factoryOf builds each of these four classes through its constructor, resolving every
    // constructor argument from the same Koin graph on each lookup.
    factoryOf(::AmaliaSnackbarVisualsFactory)
    factoryOf(::MCDPGTrackingDispatcher)
    factoryOf(::AmaliaGameDestinationPlayerTrackingEventFactory)
    factoryOf(::AmaliaGameDestinationPlayerTrackingDispatcher)
}

/** The Koin modules of the games destination's player. */
internal val gamesDestinationPlayerModules = listOf(dataModule, viewModule, playerModule, gameViewModule)
