/*
 * Koin definition that resolves a GamesBffApi and returns a new Destination created on that
 * instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DestinationFactory : Function2<Scope, ParametersHolder, GamesBffApi.Destination> {
    /**
     * GamesBffApi is a factory definition, so this builds a fresh GamesBffApi, and with it a fresh
     * BffHttpClient, on every lookup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi.Destination = scope
        .get<GamesBffApi>()
        .Destination()
}
