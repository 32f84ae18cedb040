/*
 * Supplies an AmaliaClearGamePlayerStateUsecase wired to the scope's games data settings and its
 * legacy player-state DAO, and returns it as Any through the function-type invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaClearGamePlayerStateUsecaseFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Constructs a new use case on every invoke; the arguments are positional, so their order
        // must follow the constructor's parameter order.
        return AmaliaClearGamePlayerStateUsecase(
            scope.get<AmaliaDestinationGamesDataSettings>(),
            scope.get<GamePlayerStateDao>()
        )
    }
}
