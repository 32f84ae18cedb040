package app.appstate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What the app as a whole is showing: the current tab and whether it runs in the foreground. */
class AppState {
    private val _currentTab = MutableStateFlow("home")
    val currentTab: StateFlow<String> = _currentTab

    private val _inForeground = MutableStateFlow(false)
    val inForeground: StateFlow<Boolean> = _inForeground

    fun selectTab(tab: String) {
        _currentTab.value = tab
    }

    fun setInForeground(foreground: Boolean) {
        _inForeground.value = foreground
    }
}
