package nl.garnolin.mcdpg.amalia.destination.video.data.network

import Lf.a_2
import kotlinx.serialization.json.Json

/**
 * Configures a client so its responses are decoded with the shared myChannelsJson instance.
 */
internal class VideoDestinationHttpClientProviderHttpClient2(private val myChannelsJson: Json) : (a_2.a_3) -> Unit {
    override fun invoke(config: a_2.a_3) {
        // Registers the JSON serializer, leaving the content type at its default
        Xf.a_2.b(config, myChannelsJson, null, 2, null)
    }
}
