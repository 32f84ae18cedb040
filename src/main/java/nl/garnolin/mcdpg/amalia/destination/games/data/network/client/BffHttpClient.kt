package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient

/** Sends requests to the BFF; an answer that is not a success is thrown as the BFF's error. */
class BffHttpClient(
    private val amaliaHttpClient: AmaliaHttpClient,
    private val errorConverter: AmaliaBffResponseHttpErrorConverter,
) {
    suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse {
        // A client that throws on errors itself still hands its answer over for conversion.
        val response = try {
            amaliaHttpClient.client.request(block)
        } catch (e: ResponseException) {
            e.response
        }
        if (!response.status.isSuccess()) throw errorConverter.convert(response.status.value, response.bodyAsText())
        return response
    }
}
