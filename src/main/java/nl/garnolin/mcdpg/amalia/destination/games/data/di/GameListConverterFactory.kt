/*
 * Koin definition that builds a GameListConverter around the scope's GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter

internal class GameListConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * GameFeaturedConverterFactory and GamePlaylistsConverterFactory both resolve
     * GameListConverter by type. If GameListItemConverter cannot be resolved here, that failure
     * carries through to them.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GameListConverter(scope.get<GameListItemConverter>())
}
