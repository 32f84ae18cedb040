/*
 * Koin definition that builds a GameDetailsConverter from the scope's ImageConverter and
 * AmaliaDestinationGamesDataSettings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter

internal class GameDetailsConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Named arguments bind each resolved dependency to its own constructor parameter, so
     * reordering GameDetailsConverter's parameters cannot swap them. Both lookups run on every
     * invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GameDetailsConverter(
                    imageConverter = scope.get<ImageConverter>(),
                    settings = scope.get<AmaliaDestinationGamesDataSettings>()
            )
}
