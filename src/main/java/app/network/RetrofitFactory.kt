package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit for a [NetworkConfig]. The setting "app.server" (a system property, e.g.
 * "http://127.0.0.1:8080/") stands in for the scheme and host of every base URL; the path stays.
 */
object RetrofitFactory {
    fun createDefaultRetrofit(config: NetworkConfig): Retrofit = createRetrofit(config)

    fun createRetrofit(config: NetworkConfig): Retrofit {
        val client = OkHttpClient.Builder()
            .callTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                config.getHeaders()?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl(config.baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun baseUrl(url: String): String =
        System.getProperty("app.server")?.let { url.replaceFirst(Regex("^https?://[^/]+/"), it) } ?: url
}
