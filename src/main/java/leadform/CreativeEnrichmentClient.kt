/*
 * Fetches a creative's enrichment model over HTTP and decodes it, reducing every handled failure
 * to null. fetch checks the id, issues a GET with a timeout of 5000 and passes the body to
 * parseModel, which decodes it with the shared lenient Json.
 */
package leadform

import logging.Logger
import network.HttpClient
import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class CreativeEnrichmentClient(
    private val jsonInstance: Json = JsonDefaults.getDefaultJson(),
    private val httpClient: HttpClient = HttpClient.createDefault()
) {
    companion object {
        fun createDefault(): CreativeEnrichmentClient =
            CreativeEnrichmentClient()
    }

    /**
     * A null body yields null without decoding; malformed JSON throws SerializationException,
     * which fetch catches.
     */
    private fun parseModel(response: String?): CreativeEnrichmentModel? {
        if (response == null) {
            return null
        }
        return jsonInstance.decodeFromString<CreativeEnrichmentModel>(response)
    }

    suspend fun fetch(creativeId: String?): CreativeEnrichmentModel? {
        // Null or empty ids are rejected before any network call, since they would produce an
        // address with no creative segment.
        if (creativeId.isNullOrEmpty()) {
            Logger.warn("creativeId was null or empty")
            return null
        }
        return try {
            val url = "https://ads-cdn.example/creative-enrichments/$creativeId.json"
            val response = httpClient.get(url, 5000L)
            parseModel(response)
        } catch (ex: ResponseException) {
            Logger.error("response exception: $ex", ex)
            null
        } catch (ex: RequestException) {
            Logger.error("request exception: $ex", ex)
            null
        } catch (ex: SerializationException) {
            Logger.error("Serialization exception: $ex", ex)
            null
        }
    }
}
