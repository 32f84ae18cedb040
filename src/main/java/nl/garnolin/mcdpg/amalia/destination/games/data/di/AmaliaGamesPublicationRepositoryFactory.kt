/*
 * Builds the publication repository from the Publication API, a publication memory cache and two
 * converters taken from the calling scope. The progress and result repository factories both ask
 * the scope for this type, so it sits beneath both of them.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesPublicationRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesPublicationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGamesPublicationRepository {
        // The Publication member of GamesBffApi is requested here, while the destination factory
        // requests Destination, so the two repositories resolve different API types.
        return AmaliaGamesPublicationRepository(
            scope.get<GamesBffApi.Publication>(),
            scope.get<GamePublicationMemoryCache>(),
            scope.get<GamePublicationConverter>(),
            scope.get<GamePublicationExceptionConverter>(),
        )
    }
}
