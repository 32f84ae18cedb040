/*
 * Builds a RecentlyPlayedOptionItemConverter from an ImageConverter resolved out of the calling
 * scope, the same dependency NewsItemsConverterFactory requests. Whether both receive one shared
 * instance depends on how ImageConverter is defined.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionItemConverterFactory : Function2<Scope, ParametersHolder, RecentlyPlayedOptionItemConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecentlyPlayedOptionItemConverter {
        return RecentlyPlayedOptionItemConverter(scope.get<ImageConverter>())
    }
}
