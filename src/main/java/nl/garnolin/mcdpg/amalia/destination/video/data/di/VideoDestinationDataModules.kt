/*
 * Registers the video destination data layer with Koin. It binds the registered data module and
 * its settings, the mappers, an HTTP client, the API and paging source factory, the reporting
 * classes and the page use cases. Each group is a private Koin module, and all of them are exposed
 * together through one public list. Dependencies are resolved by type through get(), so types not
 * declared here, such as the registry, SDK settings and client factory, must come from other
 * modules loaded at the same time. Most bindings are factories, so each injection builds a new
 * instance; four bindings are singletons: the data module, the HTTP client provider, its client
 * and the feedback use case.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.di

import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataModule
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoFeaturedMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoMetaMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoNavLinkMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoPageMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoSectionMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTagMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.mapper.VideoTileMapper
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationApi
import nl.garnolin.mcdpg.amalia.destination.video.data.network.VideoDestinationHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.video.data.paging.VideoLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.AmaliaVideoDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.video.data.reporting.crashlytics.VideoDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFavouritesUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoSegmentPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.video.data.usecase.AmaliaVideoShowsPageUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        // The instance is taken from the registry, not constructed, so it must be registered
        // before its first injection or error() throws. Because this is a single, the lookup and
        // the cast run once and the result is cached for the Koin context.
        single<AmaliaDestinationVideoDataModule> {
            val registry = get<AmaliaModuleRegistry>()
            val module = registry.get(AmaliaDestinationVideoDataModule::class)
                ?: error("No module registered for ${AmaliaDestinationVideoDataModule::class}")
            module as AmaliaDestinationVideoDataModule
        }

        // The settings are re-read from the cached module on every injection, so callers get
        // whatever that module's settings property returns at that moment.
        factory<AmaliaDestinationVideoDataSettings> {
            get<AmaliaDestinationVideoDataModule>().settings
        }
    }

/**
 * Order inside the block does not matter, because Koin resolves each get() only when an instance
 * is requested. VideoSectionMapper needs VideoLoadableListSourceFactory from dataModule, which in
 * turn needs VideoTileMapper from here, so these two modules must be loaded together.
 */
private val mapperModule =
    module {
        factory { VideoNavLinkMapper() }
        factory { VideoMetaMapper() }
        factory { VideoTagMapper(navLinkMapper = get()) }
        // The sdkSettings dependency is not declared in this file and has to be bound by another
        // loaded module.
        factory {
            VideoTileMapper(
                dataSettings = get(),
                navLinkMapper = get(),
                sdkSettings = get(),
            )
        }
        factory {
            VideoFeaturedMapper(
                videoSettings = get(),
                navLinkMapper = get(),
                sdkSettings = get(),
                sectionMapper = get(),
                tagMapper = get(),
            )
        }
        factory {
            VideoSectionMapper(
                loadableListSourceFactory = get(),
                navLinkMapper = get(),
                tileMapper = get(),
            )
        }
        // This is the top of the mapper graph. Since every mapper is a factory, each request for
        // VideoPageMapper builds a fresh set of the mappers it depends on.
        factory {
            VideoPageMapper(
                featuredMapper = get(),
                sectionMapper = get(),
                metaMapper = get(),
                tagMapper = get(),
            )
        }
    }

private val httpModule =
    module {
        // Being a single, the provider is built once. Only json is qualified, taking the lenient
        // instance; the other dependencies are resolved unqualified.
        single<VideoDestinationHttpClientProvider> {
            VideoDestinationHttpClientProvider(
                clientFactory = get(),
                json = get(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                myChannelsBrandHeaderInterceptor = get(),
                environmentProvider = get(),
                settings = get(),
            )
        }
        // The provider's client is exposed under its own qualifier so it stays apart from any
        // other AmaliaHttpClient binding. It is read from the single provider, so every consumer
        // shares one client.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient) {
            get<VideoDestinationHttpClientProvider>().httpClient
        }
    }

private val dataModule =
    module {
        factory {
            // The client is requested with the qualifier; a plain get() would look for an
            // unqualified AmaliaHttpClient and miss this one.
            VideoDestinationApi(
                client = get(AmaliaKoinQualifierVideoDestinationData.mcVideosHttpClient),
                settings = get(),
            )
        }
        factory {
            VideoLoadableListSourceFactory(
                api = get(),
                dataSettings = get(),
                tileMapper = get(),
            )
        }
    }

private val reportingModule =
    module {
        factory {
            VideoDestinationCrashlyticsHandler(
                amaliaCrashlytics = get(),
            )
        }
        factory {
            AmaliaVideoDestinationReporting(
                crashlyticsHandler = get(),
            )
        }
    }

private val useCaseModule =
    module {
        // Unlike every other use case here, this one is a single, so all injection points share
        // one instance and whatever it holds.
        single {
            AmaliaVideoFeedbackUseCase(
                cache = get(),
                oneTimeUseCase = get(),
            )
        }

        factory {
            AmaliaVideoFavouritesUseCase(
                getFavouriteStateUseCase = get(),
                saveFavouriteUseCase = get(),
                deleteFavouriteUseCase = get(),
                messageHandler = get(),
            )
        }

        factory {
            // Apart from the favourites dependency, which comes from another module, the page use
            // cases below share the same shape: each takes the API and a page mapper.
            AmaliaVideoHomePageUseCase(
                api = get(),
                getFavouritesUseCase = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoPlaylistPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoProductionPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoKeywordPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoShowPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoShowsPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory {
            AmaliaVideoSegmentPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }
    }

// Declared after the modules so they are initialized before this list is built.
public val videoDestinationDataModules: List<Module> =
    listOf(
        amaliaModule,
        mapperModule,
        reportingModule,
        useCaseModule,
        httpModule,
        dataModule,
    )
