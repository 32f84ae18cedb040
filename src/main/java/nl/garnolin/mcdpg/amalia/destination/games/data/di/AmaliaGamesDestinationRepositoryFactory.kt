/*
 * Builds the games destination repository for Koin from eight dependencies taken out of the
 * calling scope: the Destination API, the recently played memory cache and six converters. The
 * class is a plain Function2 over Scope and ParametersHolder, which is the same function type as a
 * Koin definition lambda with a Scope receiver, so an instance can be used wherever such a lambda
 * is expected.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaGamesDestinationRepositoryFactory : Function2<Scope, ParametersHolder, AmaliaGamesDestinationRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaGamesDestinationRepository {
        // Arguments are positional, so the get calls must follow the constructor's parameter
        // order. Each explicit type argument picks the definition, and Koin throws if any of them
        // is not registered in the scope.
        return AmaliaGamesDestinationRepository(
            scope.get<GamesBffApi.Destination>(),
            scope.get<RecentlyPlayedOptionItemMemoryCache>(),
            scope.get<RecentlyPlayedOptionsConverter>(),
            scope.get<GameFeaturedConverter>(),
            scope.get<GameShortBundlesConverter>(),
            scope.get<GameBundleConverter>(),
            scope.get<GamePlaylistsConverter>(),
            scope.get<GameDetailsConverter>(),
        )
    }
}
