/*
 * Keeps the custom tab login's state in a StateFlow for the login activity to observe.
 * launchCustomTabs collects the Custom Tabs flow and moves from INITIAL to CHROME_TABS_READY,
 * carrying the intent, or to CHROME_TABS_INIT_ERROR. handleDeepLink passes the login callback to
 * PipOidc off the main thread and ends in LOGIN_COMPLETE.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc

enum class ChromeTabLoginState { INITIAL, CHROME_TABS_READY, DEEPLINK_HANDLING, LOGIN_COMPLETE, LOGIN_CANCELED, CHROME_TABS_INIT_ERROR }

/**
 * launchIntent is set only in the CHROME_TABS_READY state.
 */
data class ChromeTabViewState(val state: ChromeTabLoginState, val launchIntent: Intent? = null)

/** Drives the custom tab login of [PipLoginActivity]. */
class ChromeTabViewModel : ViewModel() {
    private val _state = MutableStateFlow(ChromeTabViewState(ChromeTabLoginState.INITIAL))
    val state: StateFlow<ChromeTabViewState> = _state

    fun launchCustomTabs(context: Context, targetUrl: URL, @ColorRes backgroundColor: Int) {
        viewModelScope.launch {
            // The collection runs in viewModelScope, so the service stays bound until the view
            // model is cleared, which cancels the flow and unbinds.
            PipOidc.startCustomTabLogin(context, targetUrl, backgroundColor).collect {
                _state.value = when (it) {
                    is ChromeTabResult.Ready -> ChromeTabViewState(ChromeTabLoginState.CHROME_TABS_READY, it.launchIntent)
                    is ChromeTabResult.Error -> ChromeTabViewState(ChromeTabLoginState.CHROME_TABS_INIT_ERROR)
                }
            }
        }
    }

    fun handleDeepLink(uri: Uri) {
        // Set synchronously, before the IO work starts, so observers see the handling state at
        // once.
        _state.value = ChromeTabViewState(ChromeTabLoginState.DEEPLINK_HANDLING)
        viewModelScope.launch(Dispatchers.IO) {
            PipOidc.onCustomTabCallbackDeeplink(uri)
            // Reached only when onCustomTabCallbackDeeplink returns without throwing.
            _state.value = ChromeTabViewState(ChromeTabLoginState.LOGIN_COMPLETE)
        }
    }
}
