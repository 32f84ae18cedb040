/*
 * Koin definition that builds a RecentlyPlayedOptionsConverter around the scope's
 * RecentlyPlayedOptionItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter

internal class RecentlyPlayedOptionsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The named argument itemConverter ties the resolved RecentlyPlayedOptionItemConverter to that
     * constructor parameter. It is resolved by type on each invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RecentlyPlayedOptionsConverter(
            itemConverter = scope.get<RecentlyPlayedOptionItemConverter>()
        )
}
