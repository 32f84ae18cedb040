/*
 * Stateless Koin provider that builds a MultiPartDataConverter around a qualified Json instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import kotlinx.serialization.json.Json

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter

internal object MultiPartDataConverterProvider : Function2<Scope, ParametersHolder, MultiPartDataConverter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MultiPartDataConverter {
        // The qualifier selects the Json registered under
        // AmaliaKoinQualifierGamesDestinationData.json rather than an unqualified one. If nothing
        // is registered under that qualifier, Koin throws.
        val json = scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json)
        return MultiPartDataConverter(json)
    }
}
