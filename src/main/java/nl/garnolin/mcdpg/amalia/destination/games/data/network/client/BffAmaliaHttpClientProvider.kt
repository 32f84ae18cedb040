/*
 * Builds the HTTP client for the BFF through the shared factory and adds two OkHttp interceptors:
 * the brand header and an Accept-Language header. The base URL is passed as a lambda that reads
 * the environment provider, so an override or environment change is picked up whenever the factory
 * evaluates it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/** The BFF's client: the environment's address, the brand header and the SDK's language. */
class BffAmaliaHttpClientProvider(
    private val brandHeaderInterceptor: BffBrandHeaderInterceptor,
    private val clientFactory: AmaliaKtorClientFactory,
    private val environmentProvider: BffEnvironmentProvider,
    private val json: Json,
    private val sdkSettings: AmaliaSdkSettings,
) {
    /**
     * This is a getter, so each read creates a new client. Callers that keep one keep that
     * instance. The language header is the locale's name lowercased, so a name of NL is sent as
     * nl, and header() replaces any value already on the request.
     */
    val httpClient: AmaliaHttpClient
        get() = clientFactory.create(
            baseUrl = { environmentProvider.baseUrl },
            okHttp = { builder ->
                builder.addInterceptor(brandHeaderInterceptor)
                builder.addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header(HttpHeaders.AcceptLanguage, sdkSettings.formatLocale.name.lowercase()).build()
                    )
                }
            },
            contentNegotiation = { it.json(json) },
        )
}
