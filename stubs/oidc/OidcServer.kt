// Stand-in for the publisher's OIDC/SSO account server, which can't be had here: a small HTTP server on
// 127.0.0.1 doing the protocol work the sign-in SDK asks of it. /authorize (login form, PKCE S256 code),
// /token (authorization_code with verifier check, refresh_token, sso_session), /checksso (the sessions of
// one app set, each listing its apps by package name, as the SDK registers itself), /logout (ends the SSO
// session), /device/* (device login). Users and clients come from stubs/oidc/data; tokens are HS256-signed
// JWTs, sessions and grants live in memory.
package stubs.oidc

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

object OidcServer {
    private class Session(val id: String, val user: JSONObject, val appSetId: String) {
        val clients = linkedSetOf<String>()
        var alive = true
    }
    private class Code(val client: String, val redirectUri: String, val challenge: String, val session: Session, val expiresAt: Long) {
        var used = false
    }
    private class Grant(val client: String, val session: Session, val expiresAt: Long)
    private class Device(val client: String, val userCode: String, val expiresAt: Long) {
        var user: JSONObject? = null
    }

    /** Lifetimes in seconds of the tokens handed out from now on (tests may set them below zero). */
    @Volatile var accessTokenLifetime = 300L
    @Volatile var refreshTokenLifetime = 30L * 24 * 3600

    /**
     * The HS256 key is random for each run, so tokens signed in an earlier run fail verification,
     * and there is no published key set to check them with.
     */
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val sessions = mutableMapOf<String, Session>()
    private val codes = mutableMapOf<String, Code>()
    private val grants = mutableMapOf<String, Grant>()
    private val devices = mutableMapOf<String, Device>()
    private var server: HttpServer? = null

    private val users by lazy { JSONArray(File("stubs/oidc/data/users.json").readText()) }
    private val clients by lazy { JSONArray(File("stubs/oidc/data/clients.json").readText()) }

    /** The server's base URL, starting it on a free port of 127.0.0.1 at the first call. */
    val baseUrl: String
        @Synchronized get() {
            val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also { s ->
                s.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
                s.start()
                server = s
            }
            return "http://127.0.0.1:${running.address.port}/"
        }

    /** Ends every session and its grants, so that a test starts from a server where nobody is logged in. */
    @Synchronized fun endAllSessions() {
        sessions.values.forEach { it.alive = false }
        grants.clear()
    }

    private class Answer(val status: Int, val body: String, val type: String = "application/json", val location: String? = null)

    private fun handle(exchange: HttpExchange) {
        val params = form(exchange.requestURI.rawQuery) + form(exchange.requestBody.bufferedReader().readText())
        /**
         * Only these routes exist; any other path or method gets 404, so there is no discovery
         * document, key set or userinfo endpoint such as an OIDC provider serves.
         */
        val answer = when (exchange.requestMethod to exchange.requestURI.path) {
            "GET" to "/authorize" -> authorize(params, null)
            "POST" to "/authorize" -> authorize(params, user(params["email"], params["password"]))
            "POST" to "/token" -> token(params)
            "POST" to "/checksso" -> checkSso(params)
            "POST" to "/logout" -> logout(params)
            "POST" to "/device/start" -> deviceStart(params)
            "POST" to "/device" -> deviceActivate(params)
            "POST" to "/device/poll" -> devicePoll(params)
            else -> Answer(404, error("not_found"))
        }
        answer.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.responseHeaders.add("Content-Type", answer.type)
        val bytes = answer.body.toByteArray()
        exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun authorize(p: Map<String, String>, loggedInUser: JSONObject?): Answer {
        val client = client(p["client_id"]) ?: return Answer(400, error("invalid_client"))
        val redirect = p["redirect_uri"]
        if (redirect != client.getString("redirect_uri")) return Answer(400, error("invalid_redirect_uri"))
        // Only S256 PKCE is accepted: a request using the plain method, which PKCE also defines,
        // or carrying no challenge is sent back to the redirect URI with an error.
        if (p["response_type"] != "code" || p["code_challenge_method"] != "S256" || p["code_challenge"].isNullOrEmpty())
            return redirect(redirect, "error" to "invalid_request", "error_description" to "PKCE S256 code challenge required")
        // Without UI only an activated device can log in.
        val user = loggedInUser ?: if (p["prompt"] == "none") {
            devices[p["device_code"]]?.takeIf { it.client == client.getString("client_id") }?.user
                ?: return redirect(redirect, "error" to "login_required")
        } else null
        if (user == null) {
            val failed = p.containsKey("email")
            return Answer(200, loginPage(p, failed), "text/html")
        }
        val session = Session(random(), user, p["app_set_id"].orEmpty()).also { sessions[it.id] = it }
        val code = random().also { codes[it] = Code(client.getString("client_id"), redirect, p.getValue("code_challenge"), session, now() + 60) }
        return redirect(redirect, "code" to code, "state" to p["state"].orEmpty())
    }

    private fun token(p: Map<String, String>): Answer {
        val client = client(p["client_id"])?.takeIf { it.getString("secret") == p["client_secret"] }
            ?: return Answer(401, error("invalid_client"))
        val clientId = client.getString("client_id")
        val session = when (p["grant_type"]) {
            "authorization_code" -> {
                val code = codes[p["code"]]
                val verifier = p["code_verifier"].orEmpty()
                if (code == null || code.used || code.expiresAt < now() || code.client != clientId || code.redirectUri != p["redirect_uri"])
                    return Answer(400, error("invalid_grant"))
                code.used = true
                if (s256(verifier) != code.challenge) return Answer(400, error("invalid_grant", "PKCE verification failed"))
                code.session
            }
            "refresh_token" -> {
                val grant = grants.remove(p["refresh_token"])
                if (grant == null || grant.client != clientId || !grant.session.alive) return Answer(400, error("invalid_grant"))
                if (grant.expiresAt < now()) return Answer(400, error("invalid_grant", "refresh token expired"))
                grant.session
            }
            "sso_session" -> sessions[p["session_id"]]?.takeIf { it.alive } ?: return Answer(400, error("invalid_grant"))
            else -> return Answer(400, error("unsupported_grant_type"))
        }
        session.clients += clientId
        val refresh = random().also { grants[it] = Grant(clientId, session, now() + refreshTokenLifetime) }
        val user = session.user
        val accessToken = jwt(JSONObject().put("sub", user.getString("sub")).put("client_id", clientId).put("sid", session.id)
            .put("iat", now()).put("exp", now() + accessTokenLifetime).put("jti", random()))
        val userinfoToken = jwt(JSONObject().put("sub", user.getString("sub")).put("name", user.getString("name"))
            .put("email", user.getString("email")).put("iat", now()))
        return Answer(200, JSONObject().put("access_token", accessToken).put("refresh_token", refresh)
            .put("userinfo_token", userinfoToken).put("token_type", "Bearer").put("expires_in", accessTokenLifetime)
            .put("session_id", session.id).toString())
    }

    private fun checkSso(p: Map<String, String>): Answer {
        client(p["client_id"]) ?: return Answer(400, error("invalid_client"))
        val found = sessions.values.filter { it.alive && it.appSetId.isNotEmpty() && it.appSetId == p["app_set_id"] }
            .map { JSONObject().put("session_id", it.id).put("email", it.user.getString("email"))
                .put("applications", JSONArray(it.clients.map { id -> client(id)!!.getString("package") })) }
        return Answer(200, JSONObject().put("sessions", JSONArray(found)).toString())
    }

    /** Ends the whole SSO session of the refresh token: every app in it loses its grants. */
    private fun logout(p: Map<String, String>): Answer {
        val grant = grants[p["refresh_token"]]?.takeIf { it.client == p["client_id"] } ?: return Answer(400, error("invalid_grant"))
        grant.session.alive = false
        grants.values.removeAll { it.session === grant.session }
        return Answer(200, "{}")
    }

    private fun deviceStart(p: Map<String, String>): Answer {
        val client = client(p["client_id"]) ?: return Answer(400, error("invalid_client"))
        val userCode = random().filter { it.isLetter() }.uppercase().take(6)
        val deviceCode = random().also { devices[it] = Device(client.getString("client_id"), userCode, now() + 600) }
        // Interval and lifetime are fixed, and polling never answers slow_down, which the device
        // flow defines for clients that poll too often.
        return Answer(200, JSONObject().put("device_code", deviceCode).put("user_code", userCode)
            .put("verification_uri", baseUrl + "device").put("interval", 5).put("expires_in", 600).toString())
    }

    /** The user enters the code shown on the device, with their login, in a browser. */
    private fun deviceActivate(p: Map<String, String>): Answer {
        val user = user(p["email"], p["password"]) ?: return Answer(401, error("access_denied"))
        val device = devices.values.firstOrNull { it.userCode == p["user_code"] && it.expiresAt >= now() } ?: return Answer(400, error("invalid_user_code"))
        device.user = user
        return Answer(200, "{}")
    }

    /**
     * Unlike the standard device flow, where the client polls the token endpoint and gets tokens
     * once the user approves, this answers an empty object; the tokens are then had through
     * /authorize with prompt=none and the device code, followed by /token.
     */
    private fun devicePoll(p: Map<String, String>): Answer {
        val device = devices[p["device_code"]]?.takeIf { it.client == p["client_id"] } ?: return Answer(400, error("invalid_grant"))
        return when {
            device.expiresAt < now() -> Answer(400, error("expired_token"))
            device.user == null -> Answer(400, error("authorization_pending"))
            else -> Answer(200, "{}")
        }
    }

    private fun loginPage(p: Map<String, String>, failed: Boolean): String {
        val hidden = p.filterKeys { it != "email" && it != "password" }.entries.joinToString("") {
            """<input type="hidden" name="${it.key}" value="${it.value}">"""
        }
        return """<html><body><form method="post" action="/authorize">$hidden""" +
            (if (failed) "<p>Onjuist e-mailadres of wachtwoord</p>" else "") +
            """<input name="email"><input name="password" type="password"><button>Inloggen</button></form></body></html>"""
    }

    private fun redirect(uri: String, vararg query: Pair<String, String>) =
        Answer(302, "", location = uri + "?" + query.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" })

    private fun user(email: String?, password: String?) =
        (0 until users.length()).map { users.getJSONObject(it) }.firstOrNull { it.getString("email") == email && it.getString("password") == password }

    private fun client(id: String?) = (0 until clients.length()).map { clients.getJSONObject(it) }.firstOrNull { it.getString("client_id") == id }

    private fun error(code: String, description: String? = null) = JSONObject().put("error", code).put("error_description", description).toString()

    private fun s256(verifier: String) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)))

    private fun jwt(payload: JSONObject): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val unsigned = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + enc.encodeToString(payload.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return unsigned + "." + enc.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }

    private fun random() = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun now() = System.currentTimeMillis() / 1000

    private fun form(raw: String?): Map<String, String> =
        raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()
}
