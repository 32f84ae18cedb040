/*
 * Koin definition that creates a DynamicTouchPointsMemoryCache with no dependencies. Each
 * invocation constructs a new instance, so whether one cache is shared depends on how this
 * definition is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache

internal class DynamicTouchPointsMemoryCacheSingleton : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DynamicTouchPointsMemoryCache()
}
