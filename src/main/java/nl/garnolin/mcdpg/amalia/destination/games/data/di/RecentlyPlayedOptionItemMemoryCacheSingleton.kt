/*
 * Koin definition that constructs a RecentlyPlayedOptionItemMemoryCache with no dependencies.
 * Every invocation creates a fresh instance, so sharing one cache depends on how this definition
 * is registered.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache

internal class RecentlyPlayedOptionItemMemoryCacheSingleton :
    Function2<Scope, ParametersHolder, Any> {
  override fun invoke(scope: Scope, parameters: ParametersHolder) =
      RecentlyPlayedOptionItemMemoryCache()
}
