package nl.garnolin.mcdpg.amalia.destination.video.data.network

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/** The video server's address, read on each request. */
class VideoDestinationEnvironmentProvider(val baseUrl: () -> String)

/** The video server's client: the brand header on each call, answers read with [json]. */
internal class VideoDestinationHttpClientProvider(
    clientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: VideoDestinationEnvironmentProvider,
    settings: AmaliaSdkSettings,
) {
    val httpClient: AmaliaHttpClient = clientFactory.create(
        baseUrl = environmentProvider.baseUrl,
        okHttp = VideoDestinationHttpClientProviderHttpClient1(myChannelsBrandHeaderInterceptor),
        contentNegotiation = VideoDestinationHttpClientProviderHttpClient2(json),
    )
}
