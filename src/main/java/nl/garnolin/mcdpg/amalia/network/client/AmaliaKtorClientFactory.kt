package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.defaultRequest
import okhttp3.OkHttpClient

/** Builds the SDK's clients: OkHttp set up by [okHttp], content negotiation by [contentNegotiation], requests against [baseUrl]. */
class AmaliaKtorClientFactory {
    fun create(
        baseUrl: () -> String,
        okHttp: (OkHttpClient.Builder) -> Unit,
        contentNegotiation: (ContentNegotiationConfig) -> Unit,
    ): AmaliaHttpClient = AmaliaHttpClient(
        HttpClient(OkHttp) {
            engine { config { okHttp(this) } }
            install(ContentNegotiation) { contentNegotiation(this) }
            expectSuccess = true
            // Read on each request, so a changed setting takes effect at once.
            defaultRequest { url(baseUrl()) }
        },
    )
}
