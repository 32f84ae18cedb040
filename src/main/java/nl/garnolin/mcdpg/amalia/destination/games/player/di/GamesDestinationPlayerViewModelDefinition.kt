/*
 * Koin definition that wires the games player view model for a single player config received as an
 * injection parameter. Most collaborators, such as the publication, result and progress
 * repositories, their converters and the player-state usecases, are resolved from the scope
 * without parameters. The screen-stuck and exception usecases, the tracker Factory and the
 * exception factory are resolved with the same config passed on, so each is built for the game
 * being played. Two dispatchers are injected and are told apart only by qualifier.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaClearGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaFeedbackRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaMarkRecentlyPlayedGamePublicationUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaUpdateGamePlayerStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.AmaliaGameConfigFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.exception.GamesDestinationPlayerExceptionFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportGamesDestinationPlayerExceptionUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.ReportScreenStuckUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerTracker
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * As a stateless object, one instance can serve as the definition for every resolution of this
 * view model.
 */
internal object GamesDestinationPlayerViewModelDefinition : (Scope, ParametersHolder) -> GamesDestinationPlayerViewModel {

    /**
     * Destructuring takes the first parameter with its declared type; any further parameters the
     * caller passes are not read here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamesDestinationPlayerViewModel {
        // The player config is passed as the first injection parameter
        val (config: GamePlayerConfig) = parameters
        // Four dependencies get the config through parametersOf(config); the tracker Factory's
        // definition reads it as its first parameter and forwards it again to the log-event
        // usecase, so one config flows from view model to tracker to reporting. Both dispatchers
        // share the type CoroutineDispatcher, so swapping the ioDispatcher and mainDispatcher
        // qualifiers would exchange them with no compile error.
        return GamesDestinationPlayerViewModel(
            config = config,
            gamePublicationRepository = scope.get<AmaliaGamesPublicationRepository>(),
            gameConfigFactory = scope.get<AmaliaGameConfigFactory>(),
            markRecentlyPlayedGamePublicationUsecase = scope.get<AmaliaMarkRecentlyPlayedGamePublicationUsecase>(),
            updateGamePlayerStateUsecase = scope.get<AmaliaUpdateGamePlayerStateUsecase>(),
            clearGamePlayerStateUsecase = scope.get<AmaliaClearGamePlayerStateUsecase>(),
            feedbackRequestStateUsecase = scope.get<AmaliaFeedbackRequestStateUsecase>(),
            gamesPublicationResultRepository = scope.get<AmaliaGamesPublicationResultRepository>(),
            gamePublicationResultConverter = scope.get<GamePublicationResultConverter>(),
            gamesPublicationProgressRepository = scope.get<AmaliaGamesPublicationProgressRepository>(),
            gamePublicationProgressConverter = scope.get<GamePublicationProgressConverter>(),
            reportScreenStuckUsecase = scope.get<ReportScreenStuckUsecase> { parametersOf(config) },
            trackerFactory = scope.get<GamesDestinationPlayerTracker.Factory> { parametersOf(config) },
            reportExceptionUsecase = scope.get<ReportGamesDestinationPlayerExceptionUsecase> { parametersOf(config) },
            gamesDestinationPlayerExceptionFactory = scope.get<GamesDestinationPlayerExceptionFactory> { parametersOf(config) },
            ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            mainCoroutineDispatcher = scope.get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
}
