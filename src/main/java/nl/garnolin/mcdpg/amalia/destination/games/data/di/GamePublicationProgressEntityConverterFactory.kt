/*
 * Builds the progress entity converter, which needs nothing from the scope, so each invocation
 * returns a newly constructed instance. The progress repository factory asks for this type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationProgressEntityConverterFactory :
    Function2<Scope, ParametersHolder, GamePublicationProgressEntityConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationProgressEntityConverter {
        return GamePublicationProgressEntityConverter()
    }
}
