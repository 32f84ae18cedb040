/*
 * Koin definition that resolves a GamesBffApi from the scope and returns a new Publication created
 * on that instance.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicationFactory : Function2<Scope, ParametersHolder, GamesBffApi.Publication> {
    /**
     * Each lookup goes through GamesBffApiFactory again, producing a new GamesBffApi.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GamesBffApi.Publication = scope
        .get<GamesBffApi>()
        .Publication()
}
