/*
 * Builds an ImageLogPostDtoConverter with its no-argument constructor. The scope is not consulted,
 * so no other definition has to be registered for it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ImageLogPostDtoConverterFactory : Function2<Scope, ParametersHolder, ImageLogPostDtoConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLogPostDtoConverter {
        return ImageLogPostDtoConverter()
    }
}
