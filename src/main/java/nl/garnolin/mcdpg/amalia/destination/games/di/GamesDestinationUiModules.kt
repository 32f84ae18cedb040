package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

internal val themeModule = module {
    factory { ColorFactoryProvider()(this, it) as ColorFactory }
    factoryOf(::FontFamilyFactory)
    factoryOf(ThemeData::Factory)
    factory(definition = ThemeDataProviderFactoryDefinition())
}

internal val pageModule = module {
    viewModel { (bundleId: String) -> BundleViewModel(bundleId, get(), get()) }
    viewModel { (gameId: String) -> DetailsViewModel(gameId, get(), get()) }
    viewModel { GamePlayerHostViewModel() }
}

/** The Koin modules of the games destination's screens. */
internal val gamesDestinationUiModules = listOf(themeModule, pageModule, trackingModule, uiModule, usecaseModule, viewModelModule)
