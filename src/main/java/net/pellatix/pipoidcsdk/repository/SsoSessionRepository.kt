package net.pellatix.pipoidcsdk.repository

import android.content.Context
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.util.AppSetIdProvider
import org.json.JSONArray
import org.json.JSONObject

/** Keeps the SSO sessions last seen for the country's account service, and the one this app uses. */
class SsoSessionRepository(context: Context, countryCode: String) {
    private val prefs = context.getSharedPreferences("pipoidc-sso-$countryCode", Context.MODE_PRIVATE)

    /** The server finds the device's sessions by the app-set id shared with the publisher's other apps. */
    internal val appSetIdProvider = AppSetIdProvider(context)

    internal var detectedSessions: List<SsoSession>
        get() = JSONArray(prefs.getString(DETECTED, "[]")).let { a -> (0 until a.length()).map { read(a.getJSONObject(it)) } }
        set(value) = prefs.edit().putString(DETECTED, JSONArray(value.map { write(it) }).toString()).apply()

    internal var currentSession: SsoSession?
        get() = prefs.getString(CURRENT, null)?.let { read(JSONObject(it)) }
        set(value) = prefs.edit().putString(CURRENT, value?.let { write(it).toString() }).apply()

    private fun read(o: JSONObject) = SsoSession(
        PipSession(o.getString("sessionId"), o.getString("email")),
        o.getJSONArray("applications").let { a -> (0 until a.length()).map { a.getString(it) } }
    )

    private fun write(s: SsoSession) = JSONObject()
        .put("sessionId", s.pipSession.sessionId).put("email", s.pipSession.email)
        .put("applications", JSONArray(s.applications.toList()))

    private companion object {
        const val DETECTED = "detected_sessions"
        const val CURRENT = "current_session"
    }
}
