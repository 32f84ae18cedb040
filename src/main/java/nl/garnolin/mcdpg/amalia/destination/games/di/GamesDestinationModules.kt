/*
 * Declares Koin modules that register the games destination's tracking reducers, UI helpers, use
 * case and home view model. Every registration except the view model uses factoryOf, so each
 * lookup builds a new instance and Koin fills constructor parameters from other definitions.
 * HomeViewModel needs a reducer from trackingModule, so trackingModule must be loaded along with
 * viewModelModule.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestinationBackstackFactory
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.games.tracking.bundle.GamesDestinationBundleInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.detail.GamesDestinationDetailInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.dynamictouchpoint.GamesDynamicTouchPointInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationExploreInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// GAMES FEATURE -- TRACKING
internal val trackingModule = module {
    factoryOf(::GamesDestinationInteractionTracking)

    factoryOf(::GamesDestinationHomeInteractionTrackingReducer)

    factoryOf(::GamesDestinationExploreInteractionTrackingReducer)

    factoryOf(::GamesDestinationDetailInteractionTrackingReducer)

    factoryOf(::GamesDestinationBundleInteractionTrackingReducer)

    factoryOf(::GamesDynamicTouchPointInteractionTrackingReducer)
}

internal val uiModule = module {
    factoryOf(::SnackbarVisualsFactory)

    factoryOf(::NavigationDestinationBackstackFactory)
}

internal val usecaseModule = module {
    // Because this is a factory, each caller gets a new DetailsUsecase instead of a shared one.
    factoryOf(::DetailsUsecase)
}

internal val viewModelModule = module {
    // GAMES FEATURE -- HOME
    viewModel {
        // The explicit type argument makes get resolve the home reducer, which is registered as a
        // factory above, so each view model receives its own reducer instance.
        HomeViewModel(get<GamesDestinationHomeInteractionTrackingReducer>())
    }
}
