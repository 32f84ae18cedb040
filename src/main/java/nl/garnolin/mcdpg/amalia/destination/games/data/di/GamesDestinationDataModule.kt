/*
 * Assembles the Koin modules of the games destination's data layer. Most entries are instances of
 * definition classes. Those typed to return Any go through factoryAs or singleAs, which call the
 * instance as a plain two-argument function and cast the result to the requested type. factory
 * entries build a new object on every lookup, and single entries build one object per Koin
 * container, shared by everyone who resolves that type. The public list joins these modules with
 * the network, database, datastore, domain, reporting and serializer modules.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkIntroductionShownUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Binds a definition class typed `-> Any` under the type it builds. The definition classes implement
 * either Kotlin's function type or `kotlin.jvm.functions.Function2`: one interface at run time.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Module.factoryAs(definition: Any) =
    factory<T> { (definition as (Scope, ParametersHolder) -> Any)(this, it) as T }

/**
 * Uses the same cast as factoryAs but registers with single, so Koin calls the definition once, on
 * first lookup, and returns that object afterwards. If the built object is not a T, the cast fails
 * when the type is first resolved, not when the module is loaded.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> Module.singleAs(definition: Any) =
    single<T> { (definition as (Scope, ParametersHolder) -> Any)(this, it) as T }

/** The definition classes of the repositories, converters, caches and use cases. */
private val definitionModule = module {
    /* Repositories */
    factory(definition = AmaliaGamesDestinationRepositoryFactory())
    // Plain factory takes the instance itself as the Koin definition, so the bound type is the
    // return type its function type declares.
    factory(definition = AmaliaGamesPublicationRepositoryFactory())
    factory(definition = AmaliaGamesPublicationProgressRepositoryFactory())
    factory(definition = AmaliaGamesPublicationResultRepositoryFactory())
    // Bound under the type in angle brackets. This entry does not register the built object under
    // any other type.
    factoryAs<AmaliaNewsRepository>(AmaliaNewsRepositoryFactory())
    factoryAs<DynamicTouchPointsRepository>(DynamicTouchPointsRepositoryFactory())
    factoryAs<GamesLogsRepository>(GamesLogsRepositoryFactory())

    /* Caches: one each, shared by the repositories */
    singleAs<DynamicTouchPointsMemoryCache>(DynamicTouchPointsMemoryCacheSingleton())
    // Because this is a single, every repository that injects this cache receives the same object
    // and sees what the others stored.
    singleAs<GamePublicationMemoryCache>(GamePublicationMemoryCacheSingleton())
    singleAs<RecentlyPlayedOptionItemMemoryCache>(RecentlyPlayedOptionItemMemoryCacheSingleton())

    /* Converters */
    factory(definition = DynamicBundleConverterFactory())
    factory(definition = DynamicTouchPointConverterFactory())
    factory(definition = DynamicTouchPointsConverterFactory())
    factoryAs<GameDetailsConverter>(GameDetailsConverterFactory())
    factoryAs<GameFeaturedConverter>(GameFeaturedConverterFactory())
    factoryAs<GameListConverter>(GameListConverterFactory())
    factoryAs<GamePlaylistsConverter>(GamePlaylistsConverterFactory())
    factoryAs<GamePublicationConverter>(GamePublicationConverterFactory())
    factoryAs<GamePublicationExceptionConverter>(GamePublicationExceptionConverterFactory())
    factory(definition = GamePublicationProgressConverterFactory())
    factory(definition = GamePublicationProgressEntityConverterFactory())
    factory(definition = GamePublicationResultEntityConverterFactory())
    factory(definition = ImageLogPostDtoConverterFactory())
    factory(definition = LogsPostDtoConverterFactory())
    factory(definition = NewsItemsConverterFactory())
    factory(definition = RecentlyPlayedOptionItemConverterFactory())
    factoryAs<RecentlyPlayedOptionsConverter>(RecentlyPlayedOptionsConverterFactory())

    /* Use cases */
    factoryAs<AmaliaClearGamePlayerStateUsecase>(AmaliaClearGamePlayerStateUsecaseFactory())
    // Use cases are factories, so each injection point receives its own instance.
    factoryAs<AmaliaFeedbackRequestStateUsecase>(AmaliaFeedbackRequestStateUsecaseFactory())
    factoryAs<AmaliaGameStuckReportRequestStateUsecase>(AmaliaGameStuckReportRequestStateUsecaseFactory())
    factoryAs<AmaliaGamePushUsecase>(AmaliaGamePushUsecaseFactory())
    factoryAs<AmaliaGetDynamicTouchPointByPositionUsecase>(AmaliaGetDynamicTouchPointByPositionUsecaseFactory())
    factoryAs<AmaliaGetEnrichedGameDetailsUsecase>(AmaliaGetEnrichedGameDetailsUsecaseFactory())
    factoryAs<AmaliaGetRecentlyPlayedGamesUsecase>(AmaliaGetRecentlyPlayedGamesUsecaseFactory())
    factoryAs<AmaliaMarkIntroductionShownUsecase>(AmaliaMarkIntroductionShownUsecaseFactory())
    factoryAs<AmaliaMarkRecentlyPlayedGamePublicationUsecase>(AmaliaMarkRecentlyPlayedGamePublicationUsecaseFactory())
    factoryAs<AmaliaUpdateGamePlayerStateUsecase>(AmaliaUpdateGamePlayerStateUsecaseFactory())
    // Passed without parentheses, so one existing object serves as the definition rather than a
    // new instance.
    factory(definition = DynamicTouchPointsPreloadFactory)
    // factoryOf resolves every constructor parameter with get(), so each parameter type must be
    // bound somewhere in the loaded modules.
    factoryOf(::GameDetailsWithStateEnricher)
    factoryOf(::RecentlyPlayedOptionItemsFilter)

    /* Providers */
    factory(definition = DayIdProviderFactory())
}

/** The SDK's shared services the games data needs beside the host's Ktor client factory. */
private val sdkModule = module {
    // One crash reporting object per Koin container.
    single { AmaliaCrashlytics() }
    // androidContext() requires the Android context to have been given when Koin was started.
    // Without it, resolving this single fails.
    single { AmaliaCache(androidContext()) }
}

/**
 * All of these are loaded into one container, so a definition in any module can resolve a binding
 * declared in any other module in the list.
 */
internal val gamesDestinationDataModule: List<Module> = listOf(
    networkModule,
    databaseModule,
    datastoreModule,
    domainModule,
    module(moduleDeclaration = ReportingModule),
    module(moduleDeclaration = SerializerModule),
    definitionModule,
    sdkModule,
)
