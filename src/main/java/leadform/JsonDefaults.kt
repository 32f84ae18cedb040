/*
 * Holds one shared Json configuration that tolerates unknown keys and lenient input, used by
 * default by the leadform clients.
 */
package leadform

import kotlinx.serialization.json.Json

internal object JsonDefaults {
    private val defaultJson: Json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
        useAlternativeNames = false
        isLenient = true
        coerceInputValues = true
    }

    fun getDefaultJson(): Json = defaultJson
}
