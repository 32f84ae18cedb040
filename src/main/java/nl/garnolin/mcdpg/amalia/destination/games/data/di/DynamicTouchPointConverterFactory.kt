/*
 * Builds a DynamicTouchPointConverter around the DynamicBundleConverter resolved from the calling
 * scope, forming the middle link of the dynamic converter chain.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointConverterFactory : Function2<Scope, ParametersHolder, DynamicTouchPointConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicTouchPointConverter {
        // Resolving this one dependency can in turn pull in a GameListItemConverter through
        // DynamicBundleConverterFactory.
        return DynamicTouchPointConverter(
            scope.get<DynamicBundleConverter>(),
        )
    }
}
