/*
 * Builds the result entity converter, which needs nothing from the scope, so each invocation
 * returns a newly constructed instance. The result repository factory asks for this type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationResultEntityConverterFactory :
    Function2<Scope, ParametersHolder, GamePublicationResultEntityConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationResultEntityConverter {
        return GamePublicationResultEntityConverter()
    }
}
