/*
 * Builds the publication progress repository from the publication repository, the progress DAO and
 * two progress converters, all resolved from the calling scope. The publication repository it asks
 * for can be assembled by AmaliaGamesPublicationRepositoryFactory, so that resolution happens
 * before the DAO is looked up.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationProgressRepositoryFactory :
    Function2<Scope, ParametersHolder, AmaliaGamesPublicationProgressRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGamesPublicationProgressRepository {
        // Every call constructs a new repository. Koin resolves the four arguments in the listed
        // order and stops with an exception at the first missing definition.
        return AmaliaGamesPublicationProgressRepository(
            scope.get<AmaliaGamesPublicationRepository>(),
            scope.get<GamePublicationProgressDao>(),
            scope.get<GamePublicationProgressConverter>(),
            scope.get<GamePublicationProgressEntityConverter>(),
        )
    }
}
