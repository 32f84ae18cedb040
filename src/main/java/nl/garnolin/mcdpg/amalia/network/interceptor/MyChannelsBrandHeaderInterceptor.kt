package nl.garnolin.mcdpg.amalia.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the brand header, which tells the video server which brand's content to answer with. */
class MyChannelsBrandHeaderInterceptor(private val brand: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Brand", brand).build())
}
