/*
 * Stateless Koin provider, declared as an object, that returns the GamesBffApi.DynamicTouchPoints
 * endpoint obtained from the scope's GamesBffApi instance. DynamicTouchPointsRepositoryFactory
 * resolves this type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

internal object GamesBffDynamicTouchPointsProvider : Function2<Scope, ParametersHolder, GamesBffApi.DynamicTouchPoints> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesBffApi.DynamicTouchPoints =
            scope.get<GamesBffApi>().DynamicTouchPoints()
}
