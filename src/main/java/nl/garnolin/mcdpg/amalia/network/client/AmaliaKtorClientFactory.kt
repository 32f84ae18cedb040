package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.Interceptor

/** Builds the SDK's Ktor clients: OkHttp underneath with the given interceptors, JSON bodies through [json]. */
class AmaliaKtorClientFactory {
    fun create(
        json: Json,
        interceptors: List<Interceptor> = emptyList(),
        config: HttpClientConfig<OkHttpConfig>.() -> Unit = {},
    ): HttpClient = HttpClient(OkHttp) {
        engine { interceptors.forEach { addInterceptor(it) } }
        install(ContentNegotiation) { json(json) }
        config()
    }
}
