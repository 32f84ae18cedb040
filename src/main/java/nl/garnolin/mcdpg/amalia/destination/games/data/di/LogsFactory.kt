/*
 * Koin definition that resolves a GamesBffApi and returns a new Logs created on that instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogsFactory : Function2<Scope, ParametersHolder, GamesBffApi.Logs> {
    /**
     * As with the other inner API factories, every lookup also builds its own GamesBffApi.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi.Logs = scope
        .get<GamesBffApi>()
        .Logs()
}
