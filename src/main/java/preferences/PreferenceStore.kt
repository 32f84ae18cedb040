/*
 * Wraps shared preferences with string and boolean reads that fall back to a default, and writes
 * that apply asynchronously instead of blocking on disk.
 */
package preferences

import android.content.SharedPreferences

class PreferenceStore(private val preferences: SharedPreferences) {
    fun getString(key: String, default: String? = null): String? = preferences.getString(key, default)

    /**
     * apply() updates the in-memory values at once, so a read right after sees the new value.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}
