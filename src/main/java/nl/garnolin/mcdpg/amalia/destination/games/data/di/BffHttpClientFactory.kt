/*
 * Koin definition for BffHttpClient that pairs the AmaliaHttpClient with the BFF error converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BffHttpClientFactory : Function2<Scope, ParametersHolder, BffHttpClient> {
    /**
     * The AmaliaHttpClient must be requested with the bffHttpClient qualifier. networkModule
     * registers AmaliaHttpClientFactory only under that qualifier, so an unqualified lookup would
     * not match that definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BffHttpClient = BffHttpClient(
        scope.get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierGamesDestinationData.bffHttpClient),
        scope.get<AmaliaBffResponseHttpErrorConverter>(),
    )
}
