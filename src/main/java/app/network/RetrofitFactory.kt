package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** What a service needs to reach its server. */
interface NetworkConfig {
    val baseUrl: String
    val timeoutMs: Long
    fun getHeaders(): List<Pair<String, String>>?
}

object RetrofitFactory {
    /** Setting (system property) that points the mobile API at another server (e.g. a local stand-in); unset keeps the config's own URL. */
    const val BASE_URL_SETTING = "app.mobileapi.baseUrl"

    /** Setting: when set, every service goes to this base URL instead of the configured one. */
    @Volatile
    var baseUrlOverride: String? = null

    /** Retrofit for the config, sending the config's headers with every request. */
    fun createDefaultRetrofit(config: NetworkConfig): Retrofit = build(config, config.getHeaders())

    /** Retrofit for the config without extra headers. */
    fun createRetrofit(config: NetworkConfig): Retrofit = build(config, null)

    private fun build(config: NetworkConfig, headers: List<Pair<String, String>>?): Retrofit {
        val client = OkHttpClient.Builder()
            .callTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                headers?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        val mobileApiUrl = System.getProperty(BASE_URL_SETTING)?.takeIf { config is ApiConfig.DefaultApiConfig }
        return Retrofit.Builder()
            .baseUrl(baseUrlOverride ?: mobileApiUrl ?: config.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
