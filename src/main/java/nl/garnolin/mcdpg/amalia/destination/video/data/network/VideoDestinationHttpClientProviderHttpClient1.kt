/*
 * Supplies a configuration function that adds the injected brand header interceptor to any OkHttp
 * client builder it is applied to.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network

import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import okhttp3.OkHttpClient

internal class VideoDestinationHttpClientProviderHttpClient1(private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor) :
    (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(myChannelsBrandHeaderInterceptor)
    }
}
