/*
 * Posts a filled-in form as JSON to a fixed host, wrapping the form data with the configured
 * output element and auction id. submit encodes a Submission with the shared Json, sends it with
 * content type application/json and a timeout of 5000, and reports success as a Boolean.
 */
package leadform

import be.pellatix.advertising.banner.leadform.Submission
import network.HttpClient
import converters.JsonConverters
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.cancellation.CancellationException

internal class SubmissionClient(
    private val host: String,
    private val jsonInstance: Json = JsonDefaults.getDefaultJson(),
    private val httpClient: HttpClient = HttpClient.createDefault(),
    private val output: JsonElement,
) {
    companion object {}

    /**
     * True once the post returns without throwing; any exception other than cancellation,
     * including an encoding failure, yields false.
     */
    suspend fun submit(formData: JsonElement?, auctionId: String?): Boolean {
        return try {
            val submission = Submission(output, formData, auctionId)
            val body = JsonConverters.encode(submission, jsonInstance)
            httpClient.post(
                url = host,
                body = body,
                contentType = "application/json",
                timeoutMillis = 5000L,
            )
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
    }
}
