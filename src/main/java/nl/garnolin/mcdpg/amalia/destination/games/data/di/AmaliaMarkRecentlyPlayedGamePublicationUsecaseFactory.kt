/*
 * Supplies an AmaliaMarkRecentlyPlayedGamePublicationUsecase from the publication repository, the
 * recently-played DAO and a GamePublicationRecentlyPlayedEntityFactory, each resolved from the
 * Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase

// Koin definition: resolves the dependencies from the scope and builds the use case.
class AmaliaMarkRecentlyPlayedGamePublicationUsecaseFactory : (Scope, ParametersHolder) -> Any {

    /**
     * The recently-played games factory also requests this DAO type, so both use cases receive the
     * same instance if the DAO is registered as a single.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return AmaliaMarkRecentlyPlayedGamePublicationUsecase(
            scope.get<AmaliaGamesPublicationRepository>(),
            scope.get<GamePublicationRecentlyPlayedDao>(),
            scope.get<GamePublicationRecentlyPlayedEntityFactory>()
        )
    }
}
