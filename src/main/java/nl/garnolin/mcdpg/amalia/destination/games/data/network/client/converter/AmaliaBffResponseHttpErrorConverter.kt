package nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException

/** The body of a BFF error answer. */
@Serializable
data class BffErrorResponseDto(
    val code: String? = null,
    val title: String? = null,
    val message: String? = null,
    val cta: String? = null,
)

/** A BFF answer that was not a success: its HTTP status and body. */
class AmaliaBffResponseHttpException(val httpCode: Int, val body: String) :
    AmaliaException("BFF answered HTTP $httpCode", errorCode = httpCode, isFatal = false)

/** Turns BFF error answers into exceptions, and reads their bodies back. */
class AmaliaBffResponseHttpErrorConverter(private val json: Json) {
    fun convert(httpCode: Int, body: String): AmaliaBffResponseHttpException = AmaliaBffResponseHttpException(httpCode, body)

    fun errorResponse(exception: AmaliaBffResponseHttpException): BffErrorResponseDto? =
        runCatching { json.decodeFromString<BffErrorResponseDto>(exception.body) }.getOrNull()
}
