/*
 * Holds one view model per SSO popup. Each has a nullable result flow that the Compose popup sets
 * once the user acts. The hosting activity waits for the first non-null value and then acts on it.
 * The multiple-session model also carries the picked session, so the activity reacts to whichever
 * arrives first.
 */
package net.pellatix.pipoidcsdk.dialogs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.pellatix.pipoidcsdk.model.PipSession

/**
 * Dismissed, Cancel and CloseButton all keep the login already made; only NewLogin discards it.
 */
enum class SsoSingleSessionDialogResult { Dismissed, Cancel, NewLogin, CloseButton }

enum class SsoMultipleSessionsDialogResult { Dismissed, Cancel, NewLogin }

enum class SsoLogoutWarningResult { Dismissed, Cancel, Logout }

/** Holds what the user did in the single-session popup; the hosting activity acts on it. */
class SsoSingleSessionDialogViewModel : ViewModel() {
    /**
     * Null means the user has not acted yet; the activity skips nulls.
     */
    private val _result = MutableStateFlow<SsoSingleSessionDialogResult?>(null)
    val result: StateFlow<SsoSingleSessionDialogResult?> = _result

    fun setResult(result: SsoSingleSessionDialogResult) {
        _result.value = result
    }
}

class SsoMultipleSessionDialogViewModel : ViewModel() {
    private val _result = MutableStateFlow<SsoMultipleSessionsDialogResult?>(null)
    val result: StateFlow<SsoMultipleSessionsDialogResult?> = _result
    /**
     * Set when the user picks a session; this wins over any result in the activity.
     */
    private val _selectedSession = MutableStateFlow<PipSession?>(null)
    val selectedSession: StateFlow<PipSession?> = _selectedSession

    /**
     * Reads and writes the same flow as result.
     */
    var multipleSessionDialogResult: SsoMultipleSessionsDialogResult?
        get() = _result.value
        set(value) {
            _result.value = value
        }

    fun setSelectedSession(session: PipSession) {
        _selectedSession.value = session
    }
}

class SsoLogoutWarningViewModel : ViewModel() {
    private val _result = MutableStateFlow<SsoLogoutWarningResult?>(null)
    val result: StateFlow<SsoLogoutWarningResult?> = _result

    fun setDiaLogResult(result: SsoLogoutWarningResult) {
        _result.value = result
    }
}
