package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.GameConfigLogConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository

/** The game now playing and the bridge messages it exchanged, as text for a report. */
class CurrentGameWebDebugDataUsecase(private val debugRepository: AmaliaGameWebViewDebugRepository) {
    operator fun invoke(): String = "url=${debugRepository.config?.meta?.url} events=${debugRepository.events}"
}

/** Reports a player error to crash reporting and to the BFF's logs. */
class ReportGamesDestinationPlayerExceptionUsecase(
    private val reporting: AmaliaGamesDestinationReporting,
    private val configLogConverter: GameConfigLogConverter,
) {
    suspend operator fun invoke(config: GamePlayerConfig, throwable: Throwable) {
        reporting.report(throwable)
        reporting.reportToBff(throwable, configLogConverter.convert(config))
    }
}

/** Posts one of the player's events (with its details) to the BFF's logs. */
class ReportGamesDestinationPlayerLogEventUsecase(
    private val reporting: AmaliaGamesDestinationReporting,
    private val configLogConverter: GameConfigLogConverter,
) {
    suspend operator fun invoke(config: GamePlayerConfig, event: String, data: Map<String, String> = emptyMap()) =
        reporting.reportMapToBff(event, configLogConverter.convert(config) + data)
}

/** Sends the player's answer to "is the game stuck?" to the BFF's logs. */
class ReportScreenStuckUsecase(
    private val reporting: AmaliaGamesDestinationReporting,
    private val payloadConverter: ScreenStuckPayloadConverter,
) {
    suspend operator fun invoke(config: GamePlayerConfig, option: GamesDestinationPlayerViewModel.ReportScreenStuckOption) =
        reporting.reportMapToBff(SCREEN_STUCK, payloadConverter.convert(config, option))

    private companion object {
        const val SCREEN_STUCK = "screen_stuck"
    }
}
