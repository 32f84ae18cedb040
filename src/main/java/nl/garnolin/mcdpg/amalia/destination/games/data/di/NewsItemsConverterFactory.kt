/*
 * Builds a NewsItemsConverter around an ImageConverter from the calling scope. The same
 * ImageConverter type is also requested by the recently played option item converter factory.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsItemsConverterFactory : Function2<Scope, ParametersHolder, NewsItemsConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsItemsConverter {
        return NewsItemsConverter(scope.get<ImageConverter>())
    }
}
