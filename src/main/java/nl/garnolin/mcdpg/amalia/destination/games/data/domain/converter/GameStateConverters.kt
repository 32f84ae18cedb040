/*
 * Converts game state between the JSON objects a game sends, the domain result and progress
 * models, and the JSON text kept in Room rows. It also turns log messages with string maps into
 * request bodies. Data written with toText and read back with fromText yields an equal JSON
 * object.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationProgress
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationResult
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameStatusData
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.LogsPostDto

/** The game's state data to and from its stored (JSON text) form. */
class GameStatusDataConverter {
    fun convert(data: JsonObject) = GameStatusData(data)

    /**
     * Throws if the text is not valid JSON, or if it is valid JSON but not an object, for example
     * an array.
     */
    fun fromText(text: String) = GameStatusData(Json.parseToJsonElement(text).jsonObject)

    /**
     * Writes the object's compact JSON text, which is the form fromText parses back.
     */
    fun toText(data: GameStatusData): String = data.value.toString()
}

class GamePublicationResultConverter(private val statusDataConverter: GameStatusDataConverter) {
    fun convert(publicationId: String, data: JsonObject, socialLinkUrl: String?) =
        GamePublicationResult(publicationId, statusDataConverter.convert(data), socialLinkUrl)
}

class GamePublicationProgressConverter(private val statusDataConverter: GameStatusDataConverter) {
    fun convert(publicationId: String, data: JsonObject) = GamePublicationProgress(publicationId, statusDataConverter.convert(data))
}

class GamePublicationResultEntityConverter {
    /**
     * Created here rather than injected. The helper has no fields, so one per converter is enough.
     */
    private val statusDataConverter = GameStatusDataConverter()

    /**
     * updatedAt is the moment of conversion unless a time is passed. The gameId is supplied by the
     * caller.
     */
    fun toEntity(result: GamePublicationResult, gameId: String, time: Long = System.currentTimeMillis()) =
        GamePublicationResultEntity(result.publicationId, gameId, statusDataConverter.toText(result.data), result.socialLinkUrl, time)

    /**
     * gameId and updatedAt are not carried back. Only the id, the parsed data and the share link
     * return.
     */
    fun fromEntity(entity: GamePublicationResultEntity) =
        GamePublicationResult(entity.publicationId, statusDataConverter.fromText(entity.data), entity.socialLinkUrl)
}

class GamePublicationProgressEntityConverter {
    private val statusDataConverter = GameStatusDataConverter()

    fun toEntity(progress: GamePublicationProgress, gameId: String, time: Long = System.currentTimeMillis()) =
        GamePublicationProgressEntity(progress.publicationId, gameId, statusDataConverter.toText(progress.data), time)

    fun fromEntity(entity: GamePublicationProgressEntity) =
        GamePublicationProgress(entity.publicationId, statusDataConverter.fromText(entity.data))
}

class LogsPostDtoConverter {
    /**
     * Every value becomes a JSON string, so a map of count to "3" yields {"count":"3"}, never a
     * number.
     */
    fun convert(message: String, data: Map<String, String>) = LogsPostDto(message, JsonObject(data.mapValues { JsonPrimitive(it.value) }))
}

class ImageLogPostDtoConverter {
    fun convert(image: ByteArray, data: Map<String, String>) = ImageLogPostDto(image, JsonObject(data.mapValues { JsonPrimitive(it.value) }))
}
