/*
 * Supplies an AmaliaFeedbackRequestStateUsecase that combines the games data settings with the
 * feedback request-state data store, both taken from the given Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback.FeedbackRequestStateDataStore
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaFeedbackRequestStateUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * The result is typed Any, so a caller that needs the use case's own type must cast it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AmaliaFeedbackRequestStateUsecase(
            scope.get<AmaliaDestinationGamesDataSettings>(),
            scope.get<FeedbackRequestStateDataStore>()
        )
    }
}
