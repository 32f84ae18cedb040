// Stand-in for the ad service's two lead form servers, as routes on the content server (see ContentServer.kt):
//   GET  /creative-enrichments/{creativeId}.json   a creative's enrichment from data/leadform.json (where its
//                                                  form is submitted, and the output sent with it); unknown id 404
//   POST /leadform/submissions                     a submission {output, formData, auctionId}: its form (output's
//                                                  formId) must be known and each of that form's required fields
//                                                  filled in; it is stored (201), else 400 with the reason
// The ad clients reach it through the setting network.HttpClient.baseUrlOverride (their own hosts stay in the code).
package stubs.content

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object LeadformRoutes {
    private val stored = mutableListOf<JsonObject>()

    /** The submissions stored so far. */
    val submissions: List<JsonObject> @Synchronized get() = stored.toList()

    /** The server's base URL, registering the routes at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/creative-enrichments/([^/]+)\\.json") { _, match -> enrichment(match.groupValues[1]) }
        ContentServer.route("/leadform/submissions") { request, _ -> submit(request) }
        ContentServer.baseUrl
    }

    private fun data() = JsonParser.parseString(ContentServer.data("leadform.json")).asJsonObject

    private fun enrichment(creativeId: String): ContentResponse {
        val enrichment = data().getAsJsonObject("enrichments").getAsJsonObject(creativeId)
            ?: return ContentResponse(404, """{"error":"no creative $creativeId"}""")
        return ContentResponse(200, enrichment.toString())
    }

    private fun submit(request: ContentRequest): ContentResponse {
        if (request.method != "POST") return ContentResponse(405, """{"error":"POST only"}""")
        val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
            ?: return ContentResponse(400, """{"error":"body is not a JSON object"}""")
        val formId = (body.get("output") as? JsonObject)?.get("formId")?.takeIf { it.isJsonPrimitive }?.asString
        val form = formId?.let { data().getAsJsonObject("forms").getAsJsonObject(it) }
            ?: return ContentResponse(400, """{"error":"unknown form $formId"}""")
        val formData = body.get("formData") as? JsonObject ?: return ContentResponse(400, """{"error":"no formData"}""")
        val missing = form.getAsJsonArray("required").map { it.asString }.filter { field ->
            val value = formData.get(field)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            value == null || (value.isBoolean && !value.asBoolean) || value.asString.isBlank()
        }
        if (missing.isNotEmpty()) return ContentResponse(400, """{"error":"missing ${missing.joinToString()}"}""")
        synchronized(this) { stored += body }
        return ContentResponse(201, """{"stored":true}""")
    }
}
