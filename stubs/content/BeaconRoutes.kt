// Stand-in for the beacons SDK's backend, as routes on the content server (see ContentServer.kt):
//   GET  /beacons/applications/{appKey}?language=  the application of that app key in data/beacons.json (campaigns,
//                                                  actions, beacons, timings, variables), its actions' notification and
//                                                  alert texts in the asked language (else English); unknown key: 404
//   POST /beacons/logs                             one log entry of a known application (else 400), kept in `logs`
// The SDK reaches it through the setting BeaconServiceManager.apiBaseUrl (tests set it to BeaconRoutes.baseUrl).
package stubs.content

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Collections

object BeaconRoutes {
    /** The log entries the backend took, in the order they came. */
    val logs: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())

    val baseUrl: String by lazy {
        ContentServer.route("/beacons/applications/([^/]+)") { request, match -> application(match.groupValues[1], request) }
        ContentServer.route("/beacons/logs") { request, _ -> log(request) }
        ContentServer.baseUrl + "beacons/"
    }

    private fun applications() =
        JsonParser.parseString(ContentServer.data("beacons.json")).asJsonObject.getAsJsonObject("applications")

    private fun application(appKey: String, request: ContentRequest): ContentResponse {
        val application = applications().getAsJsonObject(appKey)
            ?: return ContentResponse(404, """{"error":"no application for key $appKey"}""")
        val language = request.query["language"] ?: "en"
        application.getAsJsonArray("campaigns").flatMap { it.asJsonObject.getAsJsonArray("actions") }.forEach { action ->
            for (key in listOf("notification", "alert")) {
                val texts = action.asJsonObject.get(key) as? JsonObject ?: continue
                action.asJsonObject.add(key, texts.get(language) ?: texts.get("en"))
            }
        }
        return ContentResponse(200, application.toString())
    }

    private fun log(request: ContentRequest): ContentResponse {
        if (request.method != "POST") return ContentResponse(405, """{"error":"POST a log entry"}""")
        val entry = JsonParser.parseString(request.body).asJsonObject
        val identifier = entry.get("appIdentifier")?.asString
        if (applications().entrySet().none { it.value.asJsonObject.get("identifier")?.asString == identifier }) {
            return ContentResponse(400, """{"error":"unknown application $identifier"}""")
        }
        logs += entry
        return ContentResponse(201, """{"received":${logs.size}}""")
    }
}
