// Stand-in for the app's content server, which can't be had here: a small HTTP server on 127.0.0.1.
// Each part of the app registers its routes; a route computes its answer from the request and the
// data files in stubs/content/data.
package stubs.content

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class ContentRequest(val method: String, val path: String, val query: Map<String, String>, val body: String)

class ContentResponse(val status: Int, val body: String, val contentType: String = "application/json")

object ContentServer {
    private val routes = mutableListOf<Pair<Regex, (ContentRequest, MatchResult) -> ContentResponse>>()
    private var server: HttpServer? = null

    /** The server's base URL, starting it on a free port of 127.0.0.1 at the first call. */
    val baseUrl: String
        @Synchronized get() {
            val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { s ->
                s.createContext("/") { exchange ->
                    val uri = exchange.requestURI
                    val request = ContentRequest(
                        exchange.requestMethod, uri.path, query(uri.rawQuery),
                        exchange.requestBody.bufferedReader().readText()
                    )
                    val response = routes.firstNotNullOfOrNull { (regex, handler) ->
                        regex.matchEntire(uri.path)?.let { handler(request, it) }
                    } ?: ContentResponse(404, """{"error":"no route for ${uri.path}"}""")
                    val bytes = response.body.toByteArray()
                    exchange.responseHeaders.add("Content-Type", response.contentType)
                    exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                }
                // A client that stops reading a long answer (a player's buffer is full) holds only its own thread.
                s.executor = Executors.newCachedThreadPool()
                s.start()
                server = s
            }
            return "http://127.0.0.1:${running.address.port}/"
        }

    /** Registers a handler for the paths that [pattern] matches whole; the first match answers. */
    @Synchronized
    fun route(pattern: String, handler: (ContentRequest, MatchResult) -> ContentResponse) {
        routes += Regex(pattern) to handler
    }

    /** Reads a data file under stubs/content/data. */
    fun data(name: String): String = File("stubs/content/data", name).readText()

    private fun query(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
}
