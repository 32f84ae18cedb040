package nl.garnolin.mcdpg.amalia.destination.games.player.data.exception

import nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase.CurrentGameWebDebugDataUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

/** An error of the player, with the publication and the game's bridge messages that led to it. */
class GamesDestinationPlayerException(message: String, cause: Throwable) : Exception(message, cause)

class GamesDestinationPlayerExceptionFactory(private val currentGameWebDebugDataUsecase: CurrentGameWebDebugDataUsecase) {
    fun create(config: GamePlayerConfig, cause: Throwable) =
        GamesDestinationPlayerException("game ${config.publicationId}: ${cause.message}; ${currentGameWebDebugDataUsecase()}", cause)
}
