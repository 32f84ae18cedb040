package app.network

interface NetworkConfig {
    val baseUrl: String
    val timeoutMs: Long
    fun getHeaders(): List<Pair<String, String>>?
}
