/*
 * Koin definition that builds a GamePublicationConverter whose only dependency is the scope's
 * ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter

internal class GamePublicationConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * GameDetailsConverterFactory also resolves ImageConverter, so both converters receive
     * whatever ImageConverter instance Koin supplies for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            GamePublicationConverter(imageConverter = scope.get<ImageConverter>())
}
