/*
 * Koin definition that builds an AmaliaBffResponseHttpErrorConverter around the Json registered
 * under the games-data json qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BffResponseHttpErrorConverterFactory :
    Function2<Scope, ParametersHolder, AmaliaBffResponseHttpErrorConverter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaBffResponseHttpErrorConverter {
        // AmaliaHttpClientFactory and MultiPartDataConverterFactory resolve Json through this same
        // qualified definition.
        val json = scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json)
        return AmaliaBffResponseHttpErrorConverter(json)
    }
}
