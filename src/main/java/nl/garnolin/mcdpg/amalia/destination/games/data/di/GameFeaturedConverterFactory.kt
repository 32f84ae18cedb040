/*
 * Koin definition that builds a GameFeaturedConverter on top of a GameListConverter resolved from
 * the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter

internal class GameFeaturedConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The GameListConverter is passed by position, so it must stay the first constructor parameter
     * of GameFeaturedConverter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GameFeaturedConverter(scope.get<GameListConverter>())
}
