/*
 * Sends form-encoded POSTs to fixed paths under the base URL, and a GET for an authorize URL.
 * Every call goes through call, which never follows redirects. It reads the body from the error
 * stream for statuses from 400 up, and wraps status, JSON body and Location header in an
 * OidcResponse. Non-JSON or empty bodies become an empty JSON object, so error falls back to the
 * HTTP status.
 */
package net.pellatix.pipoidcsdk.client.oidc

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/** An answer of the OIDC server: status, JSON body (empty object when none) and redirect target. */
internal class OidcResponse(val status: Int, val json: JSONObject, val location: String?) {
    /**
     * Only 2xx counts as success; a 302 from authorize is not successful, and its target is in
     * location.
     */
    val isSuccessful get() = status in 200..299
    /**
     * Uses the server's "error" field when present, else for example "http_502" for a bare 502.
     */
    val error: String get() = json.optString("error", "http_$status")
}

/** HTTP calls to the OIDC server's endpoints under [baseURL]; network failures throw IOException. */
class OidcRestClient(val baseURL: String, val clientId: String) {
    /**
     * Trailing slashes are trimmed so joining with paths like "/token" never yields a double
     * slash.
     */
    private val base = baseURL.trimEnd('/')

    /**
     * In Map plus, the right side wins, so this client's id replaces any client_id the caller
     * passed.
     */
    internal fun token(params: Map<String, String>) = post("/token", params + ("client_id" to clientId))

    internal fun checkSso(appSetId: String) = post("/checksso", mapOf("client_id" to clientId, "app_set_id" to appSetId))

    internal fun logout(refreshToken: String) = post("/logout", mapOf("client_id" to clientId, "refresh_token" to refreshToken))

    internal fun startDeviceLogin() = post("/device/start", mapOf("client_id" to clientId))

    internal fun pollDeviceLogin(deviceCode: String) = post("/device/poll", mapOf("client_id" to clientId, "device_code" to deviceCode))

    /** Calls an /authorize URL without following its redirect. */
    internal fun authorize(url: URL, headers: Map<String, String>) = call(url, "GET", null, headers)

    private fun post(path: String, form: Map<String, String>) = call(
        URL(base + path), "POST",
        form.entries.joinToString("&") { "${enc(it.key)}=${enc(it.value)}" }, emptyMap()
    )

    private fun call(url: URL, method: String, form: String?, headers: Map<String, String>): OidcResponse {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            // Redirects must stay unfollowed so the Location of an authorize redirect can be
            // returned to the caller.
            connection.instanceFollowRedirects = false
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            if (form != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(form.toByteArray()) }
            }
            val status = connection.responseCode
            // A null stream, as for a body-less response, gives an empty string.
            val body = (if (status >= 400) connection.errorStream else connection.inputStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            val json = if (body.trimStart().startsWith("{")) JSONObject(body) else JSONObject()
            return OidcResponse(status, json, connection.getHeaderField("Location"))
        } finally {
            // Runs even when the request throws, so each connection is released.
            connection.disconnect()
        }
    }

    /**
     * Encodes keys and values as UTF-8 form data, so a space becomes "+".
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
}
