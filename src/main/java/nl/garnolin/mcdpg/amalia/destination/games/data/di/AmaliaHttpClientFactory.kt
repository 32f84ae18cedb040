/*
 * Builds the AmaliaHttpClient used for games BFF calls as a Koin definition function. It resolves
 * the brand header interceptor, the Ktor client factory, the environment provider, the games-data
 * Json and the SDK settings from the scope. It passes them to BffAmaliaHttpClientProvider and
 * returns only that provider's httpClient.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffAmaliaHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AmaliaHttpClientFactory : Function2<Scope, ParametersHolder, AmaliaHttpClient> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaHttpClient {
        // Each call creates a new provider and keeps nothing but its client. The parameters holder
        // is ignored.
        return BffAmaliaHttpClientProvider(
            scope.get<BffBrandHeaderInterceptor>(),
            scope.get<AmaliaKtorClientFactory>(),
            scope.get<BffEnvironmentProvider>(),
            scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json),
            scope.get<AmaliaSdkSettings>(),
        ).httpClient
    }
}
