package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaUpdateGamePlayerStateUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * Only the player-state DAO is needed. It is the same type resolved for the enriched-details
     * and clear use cases.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AmaliaUpdateGamePlayerStateUsecase(
            scope.get<GamePlayerStateDao>()
        )
    }
}
