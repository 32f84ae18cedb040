/*
 * Koin definition that resolves a GamesBffApi from the scope and returns a new DynamicTouchPoints
 * created on that instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DynamicTouchPointsFactory : Function2<Scope, ParametersHolder, GamesBffApi.DynamicTouchPoints> {
    /**
     * The parameters holder is unused, and no GamesBffApi is shared with the other inner API
     * definitions.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi.DynamicTouchPoints = scope
        .get<GamesBffApi>()
        .DynamicTouchPoints()
}
