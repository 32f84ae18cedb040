/*
 * Builds a DynamicBundleConverter around a GameListItemConverter from the calling scope. It is the
 * innermost link of the chain that DynamicTouchPointConverterFactory and
 * DynamicTouchPointsConverterFactory build on.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicBundleConverterFactory : Function2<Scope, ParametersHolder, DynamicBundleConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicBundleConverter {
        return DynamicBundleConverter(
            scope.get<GameListItemConverter>(),
        )
    }
}
