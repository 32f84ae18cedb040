/*
 * Stateless Koin provider that returns the GamesBffApi.Logs endpoint built from the scope's
 * GamesBffApi. Unlike the class-based factories, it declares its concrete return type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

internal object GamesBffLogsProvider : Function2<Scope, ParametersHolder, GamesBffApi.Logs> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesBffApi.Logs =
            scope.get<GamesBffApi>().Logs()
}
