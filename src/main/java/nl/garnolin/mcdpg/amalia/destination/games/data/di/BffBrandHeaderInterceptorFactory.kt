/*
 * Koin definition that creates a BffBrandHeaderInterceptor from the BffEnvironmentProvider in the
 * scope. Resolving it therefore also runs BffEnvironmentProviderFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BffBrandHeaderInterceptorFactory : Function2<Scope, ParametersHolder, BffBrandHeaderInterceptor> {
    /**
     * networkModule registers this with factory, so every lookup yields a new interceptor and a
     * new environment provider.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BffBrandHeaderInterceptor =
        BffBrandHeaderInterceptor(
            scope.get<BffEnvironmentProvider>(),
        )
}
