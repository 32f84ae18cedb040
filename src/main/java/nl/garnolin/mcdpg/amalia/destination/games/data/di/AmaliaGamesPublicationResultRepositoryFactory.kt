/*
 * Builds the publication result repository in the same way as the progress factory: the
 * publication repository plus a result DAO and two result converters, all fetched from the calling
 * scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationResultRepositoryFactory :
    Function2<Scope, ParametersHolder, AmaliaGamesPublicationResultRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGamesPublicationResultRepository {
        // If AmaliaGamesPublicationRepository is not registered, this get throws before any DAO or
        // converter is requested, because arguments are evaluated left to right.
        return AmaliaGamesPublicationResultRepository(
            scope.get<AmaliaGamesPublicationRepository>(),
            scope.get<GamePublicationResultDao>(),
            scope.get<GamePublicationResultConverter>(),
            scope.get<GamePublicationResultEntityConverter>(),
        )
    }
}
