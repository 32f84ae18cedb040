package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds Retrofit instances from a [NetworkConfig]: timeouts, headers and a Gson converter. */
object RetrofitFactory {
    /** Setting that points the mobile API at another server (e.g. a local stand-in); unset keeps the config's own URL. */
    const val BASE_URL_SETTING = "app.mobileapi.baseUrl"

    fun createDefaultRetrofit(config: NetworkConfig): Retrofit = createRetrofit(config)

    fun createRetrofit(config: NetworkConfig): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                config.getHeaders()?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        val baseUrl = if (config is ApiConfig.DefaultApiConfig) System.getProperty(BASE_URL_SETTING) ?: config.baseUrl else config.baseUrl
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
