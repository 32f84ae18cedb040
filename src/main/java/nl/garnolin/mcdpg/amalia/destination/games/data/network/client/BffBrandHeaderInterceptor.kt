/*
 * Sets X-Brand to the current environment's brandId on each request, reading the environment per
 * request; header() replaces any earlier value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.client

import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.environment.BffEnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the BFF which brand asks, on every request. */
class BffBrandHeaderInterceptor(private val environmentProvider: BffEnvironmentProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().header(HEADER, environmentProvider.environment.brandId).build()
    )

    companion object {
        const val HEADER = "X-Brand"
    }
}
