package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository
import org.json.JSONArray

/** Turns the server's session lists into [SsoSession]s and tracks the session this app is in. */
class SsoSessionService(
    private val ssoSessionRepository: SsoSessionRepository,
    private val appPackageName: String,
) {
    /** Reads `[{session_id, email, applications: [...]}]` and caches it as the detected sessions. */
    internal fun onSessionsChecked(sessions: JSONArray): List<SsoSession> =
        (0 until sessions.length()).map { i ->
            val o = sessions.getJSONObject(i)
            val apps = o.optJSONArray("applications") ?: JSONArray()
            SsoSession(PipSession(o.getString("session_id"), o.getString("email")), (0 until apps.length()).map { apps.getString(it) })
        }.also { ssoSessionRepository.detectedSessions = it }

    internal val appSetIdProvider get() = ssoSessionRepository.appSetIdProvider

    internal val cachedSessions: List<SsoSession> get() = ssoSessionRepository.detectedSessions

    internal val currentSession: SsoSession? get() = ssoSessionRepository.currentSession

    internal fun onLoggedIn(session: PipSession) {
        ssoSessionRepository.currentSession = SsoSession(session, listOf(appPackageName))
    }

    /** Keeps the server's view of the current session (other apps in it) when it is known. */
    internal fun onCurrentSessionChecked(session: SsoSession) {
        ssoSessionRepository.currentSession = session.also { it.add(appPackageName) }
    }

    internal fun onLoggedOut() {
        ssoSessionRepository.currentSession = null
    }
}
