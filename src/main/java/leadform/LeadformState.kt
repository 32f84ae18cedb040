/*
 * Keeps a lead form's Compose-observable state: page, submission, loading and error flags, plus
 * per-field values created lazily by the typed accessors and snapshotted by toJsonElement.
 */
package leadform

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import converters.JsonConverters
import kotlinx.serialization.json.JsonElement

internal class LeadformState {
    val submitted: MutableState<Boolean> = mutableStateOf(false)
    val activePage: MutableIntState = mutableIntStateOf(0)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val loading: MutableState<Boolean> = mutableStateOf(false)

    // Per-field form values, created on first access
    private val fieldStates: MutableMap<String, MutableState<Any?>> = mutableMapOf()

    /**
     * Clears field values, page and submitted flag but not errorMessage or loading; field states
     * handed out earlier drop out of the map.
     */
    fun reset() {
        fieldStates.clear()
        activePage.intValue = 0
        submitted.value = false
    }

    fun toJsonElement(): JsonElement {
        val snapshot = fieldStates.mapValues { it.value.value }
        return JsonConverters.toJsonElement(snapshot)
    }

    fun booleanField(fieldName: String, default: Boolean = false): MutableState<Boolean> =
        fieldState(fieldName, default)

    fun stringField(fieldName: String, default: String = ""): MutableState<String> =
        fieldState(fieldName, default)

    fun <T> fieldState(
        fieldName: String,
        value: T,
    ): MutableState<T> {
        // The first call's value wins and later defaults are ignored. The cast is unchecked, so
        // reusing a name with another type fails only when the value is read.
        val state =
            fieldStates.getOrPut(fieldName) {
                mutableStateOf<Any?>(value)
            }
        return state as MutableState<T>
    }

    fun updateString(
        key: String,
        value: String,
    ) {
        // Does nothing for a key not yet created through fieldState.
        fieldStates[key]?.value = value
    }

    fun updateBoolean(
        key: String,
        value: Boolean,
    ) {
        fieldStates[key]?.value = value
    }
}
