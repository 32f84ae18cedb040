package network

import be.pellatix.advertising.banner.base.http.RequestException
import be.pellatix.advertising.banner.base.http.ResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * The ad clients' HTTP: a GET or POST that answers the body of a 2xx answer (null when it has none).
 * A request that can't be made throws [RequestException], any other answer [ResponseException].
 */
class HttpClient {
    companion object {
        /** When set, requests go to this server, the URL's path and query kept (tests point it at the stand-in). */
        @Volatile
        var baseUrlOverride: String? = null

        fun createDefault() = HttpClient()
    }

    suspend fun get(url: String, timeoutMillis: Long): String? = request("GET", url, null, null, timeoutMillis)

    suspend fun post(url: String, body: String, contentType: String, timeoutMillis: Long): String? =
        request("POST", url, body, contentType, timeoutMillis)

    private suspend fun request(method: String, url: String, body: String?, contentType: String?, timeoutMillis: Long) =
        withContext(Dispatchers.IO) {
            val connection = try {
                (target(url).openConnection() as HttpURLConnection).apply {
                    requestMethod = method
                    connectTimeout = timeoutMillis.toInt()
                    readTimeout = timeoutMillis.toInt()
                    if (body != null) {
                        doOutput = true
                        setRequestProperty("Content-Type", contentType)
                        try {
                            outputStream.use { it.write(body.toByteArray()) }
                        } catch (e: IOException) {
                            disconnect()
                            throw e
                        }
                    }
                }
            } catch (e: IOException) {
                throw RequestException("$method $url failed", e)
            }
            try {
                val code = try {
                    connection.responseCode
                } catch (e: IOException) {
                    throw RequestException("$method $url failed", e)
                }
                if (code !in 200..299) throw ResponseException(code, "$method $url answered $code")
                connection.inputStream.bufferedReader().readText().ifEmpty { null }
            } finally {
                connection.disconnect()
            }
        }

    private fun target(url: String): URL {
        val base = baseUrlOverride ?: return URL(url)
        val uri = URI(url)
        return URL(base.trimEnd('/') + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: ""))
    }
}
