/*
 * Koin definition that builds an AmaliaNewsRepository from the GamesBffApi.News endpoint and the
 * NewsItemsConverter, both resolved from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

internal class AmaliaNewsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both dependencies are resolved by type on each call. If either has no definition reachable
     * from the scope, Koin throws and no repository is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
            AmaliaNewsRepository(
                    api = scope.get<GamesBffApi.News>(),
                    converter = scope.get<NewsItemsConverter>()
            )
}
