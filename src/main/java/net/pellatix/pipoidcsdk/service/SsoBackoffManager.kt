package net.pellatix.pipoidcsdk.service

import android.content.Context

/** After the user turned down the SSO popup, the SSO check stays quiet for [BACKOFF_MILLIS]. */
class SsoBackoffManager(context: Context) {
    private val prefs = context.getSharedPreferences("pipoidc-sso-backoff", Context.MODE_PRIVATE)

    fun setSsoBackoff() {
        prefs.edit().putLong(KEY, System.currentTimeMillis()).apply()
    }

    internal fun isBackedOff() = System.currentTimeMillis() - prefs.getLong(KEY, 0L) < BACKOFF_MILLIS

    private companion object {
        const val KEY = "sso_backoff_since"
        const val BACKOFF_MILLIS = 24L * 60 * 60 * 1000
    }
}
