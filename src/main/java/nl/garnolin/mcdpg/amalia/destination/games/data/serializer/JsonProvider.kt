package nl.garnolin.mcdpg.amalia.destination.games.data.serializer

import kotlinx.serialization.json.Json

/** The games data's JSON set-up: lenient towards fields the BFF adds. */
class JsonProvider {
    val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
    }
}
