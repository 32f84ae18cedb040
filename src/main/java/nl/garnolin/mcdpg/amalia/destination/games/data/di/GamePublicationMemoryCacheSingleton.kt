/*
 * Koin definition that constructs a GamePublicationMemoryCache with no dependencies. Each
 * invocation yields a new instance, so any sharing of the cache depends on how the definition is
 * registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache

internal class GamePublicationMemoryCacheSingleton : Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) = GamePublicationMemoryCache()
}
