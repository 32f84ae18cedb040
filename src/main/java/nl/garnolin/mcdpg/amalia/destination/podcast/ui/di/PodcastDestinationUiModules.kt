/*
 * Declares the Koin graph the module installs. Monitor and DefaultFavouritesViewModel are
 * singletons, so every consumer shares one favourites map. The reporting, bookmark, share and
 * tracking objects are factories, built fresh on each lookup. The two view models are declared
 * with Koin's viewModel DSL, and the detail one needs the podcast id as a parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTracking
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val podcastDestinationUiModule = module {
    single { Monitor() }
    single { DefaultFavouritesViewModel() }
    factory { MCDPGPodcastBookmarkProvider() }
    // Its get() resolves to the single Monitor declared above.
    factory { AmaliaPodcastDestinationReporting(get()) }
    factory { ShareIntentProvider() }
    // Each lookup builds its own reducer and tracking instance, so the Detail and Home reducers
    // share nothing.
    factory { PodcastDestinationInteractionTrackingReducerDetail(PodcastDestinationInteractionTrackingReducer(PodcastDestinationInteractionTracking())) }
    factory { PodcastDestinationInteractionTrackingReducerHome(PodcastDestinationInteractionTrackingReducer(PodcastDestinationInteractionTracking())) }
    factory { PodcastDestinationTrackingPropertiesProvider(get(), get(), get(), get()) }
    viewModel { HomeViewModel(get(), get(), get(), get()) }
    // The podcast id must be passed as a Koin parameter when this view model is requested; the
    // fifth dependency is whatever is registered under the mainDispatcher qualifier.
    viewModel { (podcastId: String) ->
        DetailViewModel(podcastId, get(), get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(), get(), get(), get())
    }
}
