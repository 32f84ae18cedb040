/*
 * Koin definition that builds a GamesLogsRepository from three parts resolved from the scope: the
 * GamesBffApi.Logs endpoint, a LogsPostDtoConverter and an ImageLogPostDtoConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.LogsPostDtoConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.GamesLogsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesBffApi

internal class GamesLogsRepositoryFactory : Function2<Scope, ParametersHolder, Any> {
    /**
     * The Logs endpoint is requested by type, which matches the type GamesBffLogsProvider returns.
     * Each dependency is resolved on every invocation, and a missing one makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GamesLogsRepository(
            restApi = scope.get<GamesBffApi.Logs>(),
            logsPostDtoConverter = scope.get<LogsPostDtoConverter>(),
            imageLogPostDtoConverter = scope.get<ImageLogPostDtoConverter>()
        )
}
