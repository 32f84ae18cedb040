/*
 * Koin definition that wires a DynamicTouchPointsRepository from three parts resolved from the
 * scope: the GamesBffApi.DynamicTouchPoints endpoint, a DynamicTouchPointsMemoryCache and a
 * DynamicTouchPointsConverter. Named arguments bind each part to its matching constructor
 * parameter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

internal class DynamicTouchPointsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            DynamicTouchPointsRepository(
                    restApi = scope.get<GamesBffApi.DynamicTouchPoints>(),
                    memoryCache = scope.get<DynamicTouchPointsMemoryCache>(),
                    converter = scope.get<DynamicTouchPointsConverter>()
            )
}
