/*
 * Koin definition that builds a GamePlaylistsConverter from the scope's GameListConverter, the
 * same dependency that GameFeaturedConverterFactory resolves.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter

internal class GamePlaylistsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The converter is passed by position, so GameListConverter must remain the constructor's
     * first parameter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GamePlaylistsConverter(scope.get<GameListConverter>())
}
