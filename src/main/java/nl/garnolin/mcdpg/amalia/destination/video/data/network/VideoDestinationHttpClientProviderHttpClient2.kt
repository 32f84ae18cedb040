package nl.garnolin.mcdpg.amalia.destination.video.data.network

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Configures a client so its responses are decoded with the shared myChannelsJson instance.
 */
internal class VideoDestinationHttpClientProviderHttpClient2(private val myChannelsJson: Json) : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        // Registers the JSON serializer, leaving the content type at its default
        config.json(myChannelsJson)
    }
}
