/*
 * Holds settings as an immutable string map inside a StateFlow, so collectors of values see each
 * new map.
 */
package app.preferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Settings values as the settings screen edits them. */
class PreferenceStore {
    private val _values = MutableStateFlow<Map<String, String>>(emptyMap())
    val values: StateFlow<Map<String, String>> = _values

    operator fun get(key: String): String? = _values.value[key]

    operator fun set(key: String, value: String) {
        // Builds a new map instead of changing the old one, so the StateFlow sees a different
        // value. Setting a key to the value it already has emits nothing.
        _values.value = _values.value + (key to value)
    }
}
