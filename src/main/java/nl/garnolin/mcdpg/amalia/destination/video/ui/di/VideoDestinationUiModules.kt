/*
 * Builds the Koin module that wires the video destination's UI layer. Parsers, the banner image
 * provider and the intent routers are singles shared across screens. Trackers, helper view models
 * and overlay helpers are factories, so each lookup gets a new instance. Each page view model
 * takes its page config, plus an id where it needs one, as Koin parameters passed where the page
 * is opened, and gets the rest through get(). The overlay view model is not registered itself: a
 * factory lambda builds one on demand.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.di

import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.destination.video.ui.MCDPGVideoMountpoint
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.favourite.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.push.DefaultPushSubscriptionViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.VideoHomePageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.playlist.VideoPlaylistPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.VideoShowPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.shows.VideoShowsPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.tag.keyword.VideoKeywordPageViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.imageprovider.BannerImageProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationLinkParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationNavActionParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.VideoDestinationPageConfigParser
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import kotlinx.coroutines.Dispatchers
import nl.garnolin.mcdpg.amalia.destination.video.ui.AmaliaDestinationVideoUiModule
import nl.garnolin.mcdpg.amalia.destination.video.ui.ads.VideoDestinationOverlayAdPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayRefreshScheduler
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayViewModel
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionOverlayViewModelFactory
import nl.garnolin.mcdpg.amalia.destination.video.ui.tracking.VideoDestinationOverlayTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The video destination's UI graph: link parsing, routers, trackers and the pages' view models. */
internal fun videoDestinationModules(mountpoint: MCDPGVideoMountpoint): List<Module> = listOf(
    module {
        // The captured mountpoint is the one input not taken from Koin. Each single is made once,
        // on first lookup.
        single { VideoDestinationPageConfigParser(mountpoint) }
        // The get() calls are resolved by the constructor's parameter types. A type with no
        // binding in any loaded module fails when this single is first requested.
        single { VideoDestinationLinkParser(get(), get()) }
        single { VideoDestinationNavActionParser(get()) }
        single { BannerImageProvider() }
        single { BrowserIntentRouter() }
        single { ShareIntentRouter() }
        // Registered as a factory, so each view model that asks for a tracking reducer gets its
        // own instance.
        factory { VideoDestinationInteractionTrackingReducer() }
        factory { DefaultFavouritesViewModel(get()) }
        factory { DefaultPushSubscriptionViewModel(get(), get(), get()) }
        // The call site must pass the page config as its only parameter. The IO dispatcher is
        // passed directly for background work, and the main dispatcher is looked up by its
        // qualifier.
        viewModel { (pageConfig: AmaliaVideoPageConfig) ->
            VideoHomePageViewModel(
                pageConfig, get(), get(), get(), Dispatchers.IO, get(AmaliaKoinQualifierUtilKotlin.mainDispatcher), get(), get(), get(), get(),
            )
        }
        // Parameters are matched by position: the show id first, then the config. A wrong order or
        // type fails only at runtime, when the parameter is cast.
        viewModel { (showId: String, config: AmaliaVideoPageConfig) -> VideoShowPageViewModel(showId, config, get(), get(), get(), get(), get(), get()) }
        viewModel { (playlistId: String, config: AmaliaVideoPageConfig) -> VideoPlaylistPageViewModel(playlistId, config, get(), get(), get()) }
        viewModel { (keywordId: String, config: AmaliaVideoPageConfig) -> VideoKeywordPageViewModel(keywordId, config, get(), get(), get()) }
        viewModel { (config: AmaliaVideoPageConfig) -> VideoShowsPageViewModel(config, get(), get(), get()) }
        factory { MyChannelsMediaSource.Factory() }
        factory { ProductionOverlayRefreshScheduler() }
        factory { VideoDestinationOverlayTrackingPropertiesProvider() }
        // Takes the ad properties provider from the UI module single below, each time this factory
        // runs.
        factory { VideoDestinationOverlayAdPropertiesProvider(get<AmaliaDestinationVideoUiModule>().adPropertiesProvider) }
        // Fetches the UI module from the module registry by class and casts it. As a single, every
        // consumer gets the same instance.
        single<AmaliaDestinationVideoUiModule> { get<AmaliaModuleRegistry>().get(AmaliaDestinationVideoUiModule::class) as AmaliaDestinationVideoUiModule }
        // A factory of factories. The get() calls inside the lambda run on each invoke, so every
        // production id and page config gets fresh dependencies and a new
        // ProductionOverlayViewModel outside the ViewModel store. The push view model is requested
        // by explicit type.
        factory {
            ProductionOverlayViewModelFactory { productionId, pageConfig ->
                ProductionOverlayViewModel(
                    productionId, pageConfig, get(), get(), get(), get(), get(), get<DefaultPushSubscriptionViewModel>(), get(), get(), Dispatchers.IO,
                )
            }
        }
    },
)
