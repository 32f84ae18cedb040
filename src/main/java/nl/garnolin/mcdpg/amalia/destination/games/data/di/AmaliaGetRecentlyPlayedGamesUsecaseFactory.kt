/*
 * Supplies an AmaliaGetRecentlyPlayedGamesUsecase from the games destination repository, the
 * recently-played DAO and a RecentlyPlayedOptionItemsFilter, all resolved from the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.util.RecentlyPlayedOptionItemsFilter

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaGetRecentlyPlayedGamesUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * It is declared to return Any, so code that expects the use case's own type must cast the
     * result.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Each get names its type explicitly, so reordering these arguments would fail to compile
        // unless two constructor parameters shared a type.
        return AmaliaGetRecentlyPlayedGamesUsecase(
            scope.get<AmaliaGamesDestinationRepository>(),
            scope.get<GamePublicationRecentlyPlayedDao>(),
            scope.get<RecentlyPlayedOptionItemsFilter>()
        )
    }
}
