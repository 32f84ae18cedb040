package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.player.data.GameDeviceIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameScore

/** A score the game sent, as the state data the games store. */
class GameStatusDataConverter {
    fun convert(score: AmaliaGameScore) = GameStatusData(
        JsonObject(
            listOfNotNull(
                score.value?.let { "value" to JsonPrimitive(it) },
                score.unit?.let { "unit" to JsonPrimitive(it) },
                score.rank?.let { "rank" to JsonPrimitive(it) },
            ).toMap(),
        ),
    )
}

/** A result the game sent, as the data the result repository saves. */
class GamePublicationResultConverter(private val statusDataConverter: GameStatusDataConverter) {
    fun convert(score: AmaliaGameScore): JsonObject = statusDataConverter.convert(score).value
}

/** A progress the game sent, as the data the progress repository saves. */
class GamePublicationProgressConverter(private val statusDataConverter: GameStatusDataConverter) {
    fun convert(score: AmaliaGameScore): JsonObject = statusDataConverter.convert(score).value
}

/** What every player report to the BFF carries: the publication, its start parameters and the device. */
class GameConfigLogConverter(private val deviceIdProvider: GameDeviceIdProvider) {
    fun convert(config: GamePlayerConfig): Map<String, String> =
        config.startParams + mapOf("publicationId" to config.publicationId, "deviceId" to deviceIdProvider.get())
}

/** A stuck-screen report: the player's details and the answer given. */
class ScreenStuckPayloadConverter(private val configLogConverter: GameConfigLogConverter) {
    fun convert(config: GamePlayerConfig, option: GamesDestinationPlayerViewModel.ReportScreenStuckOption): Map<String, String> =
        configLogConverter.convert(config) + ("answer" to option.toString())
}
