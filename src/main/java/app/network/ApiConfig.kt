package app.network

import app.config.FeatureFlags
import com.google.gson.Gson

/**
 * Sealed class representing different types of API configurations.
 */
sealed class ApiConfig : NetworkConfig {
    
    /**
     * Configuration for the main mobile API.
     */
    class DefaultApiConfig(
        override val timeoutMs: Long = 1000
    ) : ApiConfig() {
        override val baseUrl: String = "https://mobileapi.news.example/mobile/"
        override fun getHeaders(): List<Pair<String, String>>? {
            // The abtests header is sent only when FeatureFlags.abTests() is non-null, and its
            // value is that result serialized to JSON by Gson.
            return FeatureFlags.abTests()?.let { listOf("abtests" to Gson().toJson(it)) }
        }
    }
    
    /**
     * Configuration for custom base URLs (e.g., for specific API endpoints).
     */
    class CustomApiConfig(
        override val baseUrl: String,
        override val timeoutMs: Long = 1000
    ) : ApiConfig() {
        /**
         * Custom base URLs never get the abtests header.
         */
        override fun getHeaders(): List<Pair<String, String>>? = null
    }
}
