/*
 * Koin modules for the games destination's screens. The theme module registers each theme part's
 * factory as a Koin factory, so every lookup builds a new instance. It then assembles
 * ThemeData.Factory from those parts by type, and the theme data provider on top of that. The page
 * module creates the bundle and details view models, taking the id from the parametersOf that each
 * page passes to koinViewModel. gamesDestinationUiModules joins these two modules with four
 * further ones.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsViewModel
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostViewModel
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.carouselchip.CarouselChipsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.dialog.DialogThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.skeleton.SkeletonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Binds a definition class typed `-> Any` under the type it builds. The definition classes implement
 * `kotlin.jvm.functions.Function2`, one interface at run time with Kotlin's function type.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Module.factoryAs(definition: Any) =
    factory<T> { (definition as (Scope, ParametersHolder) -> Any)(this, it) as T }

/** The theme data: each part's factory from its definition, and the theme data built from them. */
internal val themeModule = module {
    // factoryAs binds the provider's result under ColorFactory, because the provider is only known
    // as Any here; a provider that builds another type fails with a ClassCastException when
    // ColorFactory is first requested.
    factoryAs<ColorFactory>(ColorFactoryProvider())
    // factoryOf resolves each constructor parameter of the referenced class from Koin by its type.
    factoryOf(::FontFamilyFactory)
    factoryOf(::ScreenSizeDimensionProvider)
    factoryOf(::HomePageScreenSizeDimensionProvider)
    factoryOf(::BundlePageScreenSizeDimensionProvider)
    factoryOf(::DetailPageScreenSizeDimensionProvider)
    factoryAs<BundlePageThemeData.Factory>(BundlePageThemeDataFactoryProvider())
    factoryAs<CarouselChipsThemeData.Factory>(CarouselChipsThemeDataFactoryProvider())
    // Definitions passed directly like this are bound under the type inferred from the definition
    // itself, with no cast.
    factory(definition = CoachMarkThemeDataFactoryDefinition())
    factoryAs<CtaThemeData.Factory>(CtaThemeDataFactoryProvider())
    factoryAs<DetailPageThemeData.Factory>(DetailPageThemeDataFactoryProvider())
    factoryAs<DialogThemeData.Factory>(DialogThemeDataFactoryProvider())
    factoryAs<DividerThemeData.Factory>(DividerThemeDataFactoryProvider())
    factory(definition = DynamicBundleThemeDataFactoryDefinition())
    factory(definition = GameItemThemeDataFactoryDefinition())
    factoryAs<GameStateThemeData.Factory>(GameStateThemeDataFactoryProvider())
    factoryAs<HomeFeaturedDimensionsThemeData.Factory>(HomeFeaturedDimensionsThemeDataFactoryProvider())
    factoryAs<HomeFeaturedThemeData.Factory>(HomeFeaturedThemeDataFactoryProvider())
    factoryAs<HomeNewsItemDimensionsThemeData.Factory>(HomeNewsItemDimensionsThemeDataFactoryProvider())
    factoryAs<HomeNewsItemsThemeData.Factory>(HomeNewsItemsThemeDataFactoryProvider())
    factoryAs<HomePlaylistsThemeData.Factory>(HomePlaylistsThemeDataFactoryProvider())
    factory(definition = HomeRecentlyPlayedDimensionsThemeDataFactoryDefinition())
    factory(definition = HomeRecentlyPlayedThemeDataFactoryDefinition())
    factory(definition = HomeShortBundlesDimensionsThemeDataFactoryDefinition())
    factoryAs<HomeShortBundlesThemeData.Factory>(HomeShortBundlesThemeDataFactoryProvider())
    factory(definition = MaterialThemeDataFactoryDefinition())
    factory(definition = PushThemeDataFactoryDefinition())
    factory(definition = SectionThemeDataFactoryDefinition())
    factoryAs<SkeletonThemeData.Factory>(SkeletonThemeDataFactoryProvider())
    factoryAs<SpotlightThemeData.Factory>(SpotlightThemeDataFactoryProvider())
    factory(definition = TabsThemeDataFactoryDefinition())
    factory(definition = ToolbarThemeDataFactoryDefinition())
    // The 22 get() calls are resolved by the type of each constructor parameter. Every part listed
    // above must therefore be bound here or in another loaded module, or building
    // ThemeData.Factory throws when it is first requested.
    factory {
        ThemeData.Factory(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
    // Koin resolves definitions at lookup time, so the order of declarations in the module does
    // not affect resolution.
    factory(definition = ThemeDataProviderFactoryDefinition())
}

/**
 * Koin viewModel definitions, so instances are kept by the ViewModel store rather than rebuilt on
 * each lookup.
 */
internal val pageModule = module {
    // The destructured bundleId is the first value of parametersOf(bundleId) in BundlePage; the
    // two get() calls supply the repository and the tracking reducer.
    viewModel { (bundleId: String) -> BundleViewModel(bundleId, get(), get()) }
    // Same pattern for DetailsPage: gameId comes from parametersOf, and the two get() calls supply
    // DetailsUsecase and the detail tracking reducer.
    viewModel { (gameId: String) -> DetailsViewModel(gameId, get(), get()) }
    viewModel { GamePlayerHostViewModel() }
}

/** The Koin modules of the games destination's screens. */
internal val gamesDestinationUiModules = listOf(themeModule, pageModule, trackingModule, uiModule, usecaseModule, viewModelModule)
