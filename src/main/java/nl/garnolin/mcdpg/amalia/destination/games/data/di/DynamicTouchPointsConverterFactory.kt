/*
 * Builds a DynamicTouchPointsConverter, the outer end of the dynamic converter chain, by wrapping
 * a single DynamicTouchPointConverter from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointsConverterFactory : Function2<Scope, ParametersHolder, DynamicTouchPointsConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicTouchPointsConverter {
        // This one lookup can reach three levels down: the touch point converter, then the bundle
        // converter, then the game list item converter.
        return DynamicTouchPointsConverter(
            scope.get<DynamicTouchPointConverter>(),
        )
    }
}
