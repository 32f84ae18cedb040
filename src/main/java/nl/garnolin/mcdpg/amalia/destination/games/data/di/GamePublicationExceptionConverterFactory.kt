/*
 * Koin definition that builds a GamePublicationExceptionConverter from two converters resolved
 * from the scope: an AmaliaBffResponseHttpErrorConverter and a
 * GamePublicationGoneExceptionConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter

internal class GamePublicationExceptionConverterFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both dependencies are resolved by type on every invocation. A missing definition for either
     * makes Koin throw during resolution, before the converter is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GamePublicationExceptionConverter(
            responseConverter = scope.get<AmaliaBffResponseHttpErrorConverter>(),
            gonePublicationConverter = scope.get<GamePublicationGoneExceptionConverter>()
        )
}
