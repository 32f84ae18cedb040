/*
 * Koin definition that resolves a GamesBffApi from the scope and returns a new News created on
 * that instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewsFactory : Function2<Scope, ParametersHolder, GamesBffApi.News> {
    /**
     * The parameters holder is unused, and no GamesBffApi instance is shared.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi.News = scope
        .get<GamesBffApi>()
        .News()
}
