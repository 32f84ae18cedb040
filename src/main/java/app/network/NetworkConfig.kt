package app.network

/** What a Retrofit service needs to know about its server. */
interface NetworkConfig {
    val baseUrl: String
    val timeoutMs: Long
    fun getHeaders(): List<Pair<String, String>>?
}
