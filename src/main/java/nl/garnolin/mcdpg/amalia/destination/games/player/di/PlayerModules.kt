package nl.garnolin.mcdpg.amalia.destination.games.player.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.di.gameViewModule
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val playerModule = module {
    factory(definition = AmaliaGamesDestinationPlayerFactoryDefinition())
    factory(definition = AmaliaGamesDestinationPlayerResultContractDefinition())
    factory(definition = FontFamilyFactoryDefinition())
    factoryOf(::AmaliaGameConfigFactory)
    factory {
        GameDestinationPlayerThemeProvider(get<Context>(), get<AmaliaDestinationGamesPlayerSettings>().themeData, get<FontFamilyFactory>())
    }
    viewModel { (config: GamePlayerConfig) ->
        GamesDestinationPlayerViewModel(
            config = config,
            gameConfigFactory = get(),
            isFeedbackEnabled = get<AmaliaDestinationGamesPlayerSettings>().feedbackLauncher != null,
        )
    }
}

/** The Koin modules of the games destination's player. */
internal val gamesDestinationPlayerModules = listOf(playerModule, gameViewModule)
