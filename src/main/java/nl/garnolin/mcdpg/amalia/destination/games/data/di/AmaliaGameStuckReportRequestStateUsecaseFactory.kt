/*
 * Supplies an AmaliaGameStuckReportRequestStateUsecase whose only dependency is the stuck-report
 * request data store; unlike several sibling factories, it takes no games data settings.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.report.GameStuckReportRequestDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaGameStuckReportRequestStateUsecaseFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Koin's get fails if no definition for the data store type is registered in the scope.
        return AmaliaGameStuckReportRequestStateUsecase(
            scope.get<GameStuckReportRequestDataStore>()
        )
    }
}
