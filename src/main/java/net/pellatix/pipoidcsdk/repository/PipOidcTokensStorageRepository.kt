/*
 * Stores the access, refresh and userinfo tokens in private SharedPreferences named after the
 * client id, and keeps a deprecated encrypted store as a second source. load reads the private
 * store first. If any token is missing there, it reads the encrypted store, and when that store
 * holds all three tokens it copies them into the private store and returns them. persist and
 * persistUserinfoToken write only to the private store, while clear wipes both stores.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import android.content.SharedPreferences

internal class PipOidcTokensStorageRepository(
    context: Context,
    clientId: String,
    private val deprecatedEncryptedSharedPreferences: SharedPreferences =
        initEncryptedSharedPreferences("$clientId-tokens", "$clientId-tokens-fb", context),
    private val privateSharedPreferences: SharedPreferences =
        context.getSharedPreferences("$clientId-tokens-private", Context.MODE_PRIVATE),
) {

    fun load(): PipOidcTokens {
        val accessToken = privateSharedPreferences.getString(ACCESS_TOKEN_KEY, null)
        val refreshToken = privateSharedPreferences.getString(REFRESH_TOKEN_KEY, null)
        val userinfoToken = privateSharedPreferences.getString(USERINFO_TOKEN_KEY, null)

        // A partial private set, for example one with the userinfo token missing, also triggers
        // the fallback; if the deprecated store lacks a complete set, the partial private values
        // are returned unchanged.
        if (accessToken == null || refreshToken == null || userinfoToken == null) {
            val deprecatedEncryptedPreferences = tryToLoadFromEncryptedPreferences()
            if (deprecatedEncryptedPreferences.isNotEmpty()) {
                return deprecatedEncryptedPreferences
            }
        }

        return PipOidcTokens(accessToken, refreshToken, userinfoToken)
    }

    fun persist(accessToken: String, refreshToken: String, userinfoToken: String) {
        privateSharedPreferences.edit().apply {
            putString(ACCESS_TOKEN_KEY, accessToken).apply()
            putString(REFRESH_TOKEN_KEY, refreshToken).apply()
            putString(USERINFO_TOKEN_KEY, userinfoToken).apply()
            commit()
        }
    }

    /**
     * Replaces only the userinfo token and leaves the access and refresh tokens as they are.
     */
    fun persistUserinfoToken(userinfoToken: String) {
        privateSharedPreferences.edit().apply {
            putString(USERINFO_TOKEN_KEY, userinfoToken).apply()
            commit()
        }
    }

    /**
     * Clearing the deprecated store as well keeps a later load from migrating old tokens back
     * after logout.
     */
    fun clear() {
        deprecatedEncryptedSharedPreferences.edit()?.apply {
            remove(ACCESS_TOKEN_KEY).apply()
            remove(REFRESH_TOKEN_KEY).apply()
            remove(USERINFO_TOKEN_KEY).apply()
            commit()
        }

        privateSharedPreferences.edit().apply {
            remove(ACCESS_TOKEN_KEY).apply()
            remove(REFRESH_TOKEN_KEY).apply()
            remove(USERINFO_TOKEN_KEY).apply()
            commit()
        }
    }

    // Migrates complete token sets from the deprecated encrypted storage to the private preferences
    private fun tryToLoadFromEncryptedPreferences(): PipOidcTokens {
        val encryptedPrefs = deprecatedEncryptedSharedPreferences
        val accessToken: String? = encryptedPrefs.getString(ACCESS_TOKEN_KEY, null)
        val refreshToken: String? = encryptedPrefs.getString(REFRESH_TOKEN_KEY, null)
        val userinfoToken: String? = encryptedPrefs.getString(USERINFO_TOKEN_KEY, null)
        val deprecatedTokens = PipOidcTokens(accessToken, refreshToken, userinfoToken)

        // Only a complete set is copied into private storage; a partial set is returned
        // unpersisted, and load then discards it because isNotEmpty is false.
        if (deprecatedTokens.accessToken != null &&
            deprecatedTokens.refreshToken != null &&
            deprecatedTokens.userinfoToken != null
        ) {
            persist(
                accessToken = deprecatedTokens.accessToken,
                refreshToken = deprecatedTokens.refreshToken,
                userinfoToken = deprecatedTokens.userinfoToken,
            )
        }

        return deprecatedTokens
    }

    private companion object {
        /**
         * Both stores share these key names, so renaming one would make tokens already saved under
         * the old name unreadable.
         */
        private const val ACCESS_TOKEN_KEY: String = "access_token"
        private const val REFRESH_TOKEN_KEY: String = "refresh_token"
        private const val USERINFO_TOKEN_KEY: String = "userinfoToken"
    }
}
