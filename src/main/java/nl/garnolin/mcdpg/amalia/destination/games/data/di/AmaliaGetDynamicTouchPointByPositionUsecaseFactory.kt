/*
 * Supplies an AmaliaGetDynamicTouchPointByPositionUsecase built from the dynamic touch points
 * repository and the games destination reporting object, both looked up in the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.dynamictouchpoint.AmaliaGetDynamicTouchPointByPositionUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaGetDynamicTouchPointByPositionUsecaseFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each invoke builds a fresh use case; whether the two dependencies are shared between
        // calls depends on how they are registered.
        return AmaliaGetDynamicTouchPointByPositionUsecase(
            scope.get<DynamicTouchPointsRepository>(),
            scope.get<AmaliaGamesDestinationReporting>()
        )
    }
}
