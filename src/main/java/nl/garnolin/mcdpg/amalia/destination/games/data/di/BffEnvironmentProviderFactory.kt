/*
 * Koin definition that wraps the AmaliaDestinationGamesDataModule from the scope in a new
 * BffEnvironmentProvider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BffEnvironmentProviderFactory : Function2<Scope, ParametersHolder, BffEnvironmentProvider> {
    /**
     * If no AmaliaDestinationGamesDataModule can be resolved from this scope, Koin's get throws
     * here and every client that depends on the environment fails with it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BffEnvironmentProvider =
        BffEnvironmentProvider(scope.get<AmaliaDestinationGamesDataModule>())
}
