/*
 * Supplies an AmaliaGetEnrichedGameDetailsUsecase with five dependencies: the destination
 * repository, the publication result and progress repositories, the legacy player-state DAO and a
 * GameDetailsWithStateEnricher. All five are resolved from the one scope passed to invoke.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetEnrichedGameDetailsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.GameDetailsWithStateEnricher

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaGetEnrichedGameDetailsUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * The scope must hold definitions for all five types, because a single failed lookup makes the
     * whole construction fail.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // The result repository is passed before the progress repository, matching the
        // constructor's positional parameters.
        return AmaliaGetEnrichedGameDetailsUsecase(
            scope.get<AmaliaGamesDestinationRepository>(),
            scope.get<AmaliaGamesPublicationResultRepository>(),
            scope.get<AmaliaGamesPublicationProgressRepository>(),
            scope.get<GamePlayerStateDao>(),
            scope.get<GameDetailsWithStateEnricher>()
        )
    }
}
