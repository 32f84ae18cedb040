/*
 * Koin definition that builds GamesBffApi from the BffHttpClient and MultiPartDataConverter in the
 * scope. The Destination, Publication, News, Logs and DynamicTouchPoints definitions each resolve
 * one of these and create their inner API on it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamesBffApiFactory : Function2<Scope, ParametersHolder, GamesBffApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi = GamesBffApi(
        scope.get<BffHttpClient>(),
        scope.get<MultiPartDataConverter>(),
    )
}
