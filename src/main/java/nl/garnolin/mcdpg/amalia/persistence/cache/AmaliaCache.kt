/*
 * Persists SDK flags in a private SharedPreferences file, read back with a default when unset.
 */
package nl.garnolin.mcdpg.amalia.persistence.cache

import android.content.Context

/** The SDK's small key/value store, kept across starts. */
class AmaliaCache(context: Context) {
    private val preferences = context.getSharedPreferences("amalia_cache", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    /**
     * apply saves in the background; reads see the new value at once.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
