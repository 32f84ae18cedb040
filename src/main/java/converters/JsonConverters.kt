/*
 * Converts plain Kotlin values into kotlinx.serialization JSON trees, and encodes a Submission
 * with its generated serializer under the caller's Json settings.
 */
package converters

import be.pellatix.advertising.banner.leadform.Submission
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonConverters {
    /** A map of plain values (text, numbers, booleans, lists and maps of them, null) as a JSON object. */
    fun toJsonElement(values: Map<String, Any?>): JsonElement = JsonObject(values.mapValues { toJson(it.value) })

    fun encode(submission: Submission, json: Json): String = json.encodeToString(Submission.serializer(), submission)

    /**
     * Recurses through maps and iterables; map keys become strings via toString, and any other
     * type falls back to its toString as a JSON string, e.g. the Char 'x' becomes "x".
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
