/*
 * Koin module that registers every network definition of the games data layer with factory, so
 * each lookup builds a new object and nothing is cached. Definitions resolve their dependencies
 * only when requested, so the order of declarations here does not matter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.dsl.module

internal val networkModule = module {
    /* Client factories */
    factory(definition = BffEnvironmentProviderFactory())
    factory(definition = BffBrandHeaderInterceptorFactory())
    factory(definition = BffResponseHttpErrorConverterFactory)
    /* Clients */
    factory(AmaliaKoinQualifierGamesDestinationData.bffHttpClient, AmaliaHttpClientFactory)
    factory(definition = BffHttpClientFactory)

    /* Api's */
    factory(definition = GamesBffApiFactory())
    factory(definition = DestinationFactory)
    factory(definition = PublicationFactory)
    factory(definition = NewsFactory)
    factory(definition = LogsFactory)
    factory(definition = DynamicTouchPointsFactory)

    /* Data converters */
    factory(definition = MultiPartDataConverterFactory)
}
