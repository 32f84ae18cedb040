// Stand-in for the consent gate's server (the privacy gate SDK's host), as routes on the local ContentServer:
//   GET  /gate?consentId=&integratorId=&resurfaced=&language=   the gate page. It speaks the SDK's three bridges:
//        PgShown once loaded, PgAnalytics and PgClose after "Accepteren" or "Weigeren" posted the answer.
//   POST /api/consent/{consentId}   stores the answer ({"integratorId", "purposes": {purpose: given}});
//   GET  /api/consent/{consentId}   the stored consent, its string made from the purposes (404 when none);
//   GET  /api/config/{integratorId} the integrator's config from data/privacy_gate.json (404 when unknown);
//   POST /api/metrics               an error metric, kept in [metrics].
// The SDK reaches it through the setting PrivacyGateSdk.baseUrlOverride; tests set it to PrivacyGateRoutes.baseUrl.
package stubs.content

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object PrivacyGateRoutes {
    private val consents = mutableMapOf<String, JsonObject>()

    /** The metrics posts received, each its JSON body. */
    val metrics = mutableListOf<JsonObject>()

    val baseUrl: String by lazy {
        val data = JsonParser.parseString(ContentServer.data("privacy_gate.json")).asJsonObject
        ContentServer.route("/gate") { request, _ ->
            ContentResponse(200, page(request.query["consentId"].orEmpty(), data), "text/html")
        }
        ContentServer.route("/api/consent/([^/]+)") { request, match -> consent(match.groupValues[1], request) }
        ContentServer.route("/api/config/([^/]+)") { _, match ->
            data.getAsJsonObject("integrators").getAsJsonObject(match.groupValues[1])
                ?.let { ContentResponse(200, it.toString()) } ?: ContentResponse(404, """{"error":"unknown integrator"}""")
        }
        ContentServer.route("/api/metrics") { request, _ ->
            synchronized(metrics) { metrics += JsonParser.parseString(request.body).asJsonObject }
            ContentResponse(201, "")
        }
        ContentServer.baseUrl
    }

    private fun consent(consentId: String, request: ContentRequest): ContentResponse = synchronized(consents) {
        if (request.method == "POST") {
            val purposes = JsonParser.parseString(request.body).asJsonObject.getAsJsonObject("purposes")
            val given = purposes.entrySet().sortedBy { it.key }.associate { it.key to it.value.asBoolean }
            consents[consentId] = Gson().toJsonTree(
                mapOf(
                    "consentId" to consentId,
                    "consentString" to given.entries.joinToString(".") { "${it.key}:${if (it.value) 1 else 0}" },
                    "purposes" to given,
                    "hasValidConsent" to true,
                )
            ).asJsonObject
        }
        consents[consentId]?.let { ContentResponse(200, it.toString()) } ?: ContentResponse(404, """{"error":"no consent"}""")
    }

    private fun page(consentId: String, data: JsonObject): String {
        val purposes = data.getAsJsonArray("purposes").map { it.asString }
        fun answer(given: Boolean) = purposes.joinToString(",", "{", "}") { "\"$it\":$given" }
        return """<!doctype html>
<html><head><meta name="viewport" content="width=device-width"><title>Privacy</title></head>
<body><h1>Jouw privacy</h1><p>Mogen wij cookies en gegevens gebruiken voor statistieken en advertenties?</p>
<button id="accept">Accepteren</button><button id="refuse">Weigeren</button>
<script>
function answer(purposes, event) {
  fetch('/api/consent/$consentId', {method: 'POST', body: JSON.stringify({purposes: purposes})}).then(function () {
    PgAnalytics.postMessage(JSON.stringify({event: event, privacy: {}}));
    PgClose.postMessage('close');
  });
}
document.getElementById('accept').onclick = function () { answer(${answer(true)}, 'consent_accept'); };
document.getElementById('refuse').onclick = function () { answer(${answer(false)}, 'consent_refuse'); };
PgShown.postMessage('shown');
</script></body></html>"""
    }
}
