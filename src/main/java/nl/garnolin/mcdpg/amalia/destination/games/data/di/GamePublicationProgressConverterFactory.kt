/*
 * Builds the progress converter that the progress repository factory requests, handing it a
 * GameStatusDataConverter resolved from the same scope; Koin throws here if that converter has no
 * definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationProgressConverterFactory :
    Function2<Scope, ParametersHolder, GamePublicationProgressConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationProgressConverter {
        return GamePublicationProgressConverter(scope.get<GameStatusDataConverter>())
    }
}
