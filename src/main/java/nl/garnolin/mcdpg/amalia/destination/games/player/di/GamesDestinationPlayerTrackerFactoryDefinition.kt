/*
 * Koin definition that builds the player tracker's Factory for one player config supplied as an
 * injection parameter. The config goes straight into the Factory and is also forwarded, through
 * TrackerParametersProvider, to the log-event usecase, so the tracker and its reporting work from
 * the same config. The event factory, tracking dispatcher and IO dispatcher come from the scope as
 * they are.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerLogEventUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamesDestinationPlayerTrackerFactoryDefinition :
    (Scope, ParametersHolder) -> GamesDestinationPlayerTracker.Factory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesDestinationPlayerTracker.Factory {
        // Destructuring reads the first injection parameter; the view model definition supplies
        // the config there with parametersOf(config).
        val (config: GamePlayerConfig) = parameters
        // The log-event usecase is resolved with its own parameters definition, so its definition
        // receives this config as its first parameter. The qualifier picks the IO dispatcher among
        // CoroutineDispatcher bindings, which the type alone cannot tell apart.
        return GamesDestinationPlayerTracker.Factory(
            config = config,
            eventFactory = scope.get<AmaliaGameDestinationPlayerTrackingEventFactory>(),
            reportLogEventUsecase = scope.get<ReportGamesDestinationPlayerLogEventUsecase>(
                parameters = TrackerParametersProvider(
                    config,
                ),
            ),
            ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            trackingDispatcher = scope.get<AmaliaGameDestinationPlayerTrackingDispatcher>(),
        )
    }
}
