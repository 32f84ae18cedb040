package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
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
    val httpClient: AmaliaHttpClient
        get() = AmaliaHttpClient(
            clientFactory.create(json, listOf(brandHeaderInterceptor)) {
                defaultRequest {
                    url(environmentProvider.baseUrl)
                    headers.append(HttpHeaders.AcceptLanguage, sdkSettings.formatLocale.name.lowercase())
                }
            }
        )
}
