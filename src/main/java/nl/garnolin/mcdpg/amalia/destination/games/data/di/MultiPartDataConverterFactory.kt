/*
 * Koin definition that builds a MultiPartDataConverter from the Json registered under the
 * games-data json qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlinx.serialization.json.Json

import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MultiPartDataConverterFactory : Function2<Scope, ParametersHolder, MultiPartDataConverter> {
    /**
     * Lookup fails unless a Json is registered with exactly that qualifier. An unqualified Json
     * definition would not match it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MultiPartDataConverter =
        MultiPartDataConverter(scope.get<Json>(qualifier = AmaliaKoinQualifierGamesDestinationData.json))
}
