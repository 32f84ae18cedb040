/*
 * Holds state shared across screens: the configuration loaded from the mobile API and the user's
 * region choice. refresh fetches the configuration in the view model's scope and copies its flags
 * and A/B tests into FeatureFlags. Only after that does it publish the new ConfigState.
 * selectRegion updates state and also emits the new RegionState on regionChanges, whose replay of
 * one hands the latest choice to each later collector. hide changes only the tooltip flag and
 * emits nothing on regionChanges.
 */
package config

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.FeatureFlags
import app.network.MobileApi
import app.network.ServiceFactory
import com.popular.core.model.data.AppConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import yc.WeatherInfo

data class ConfigState(val config: AppConfig? = null) {
    /** The current weather the section headers show. */
    fun teaserConfig(): WeatherInfo? = config?.weather
}

data class Region(val id: String, val name: String?)

data class RegionState(val region: Region? = null, val showToolTip: Boolean = true) {
    fun hasRegion() = region != null
}

/** The activity's shared state: the app's configuration from the mobile API and the chosen region. */
class ConfigViewModel(private val api: MobileApi = ServiceFactory.provideMobileApi()) : ViewModel() {
    private val _flow = MutableStateFlow(ConfigState())
    val flow: StateFlow<ConfigState> = _flow
    private val _state = MutableStateFlow(RegionState())
    val state: StateFlow<RegionState> = _state
    private val _regionChanges = MutableSharedFlow<RegionState>(replay = 1)
    val regionChanges: SharedFlow<RegionState> = _regionChanges

    /** Loads the configuration again; on failure the last one stays. */
    fun refresh() {
        viewModelScope.launch {
            runCatching { api.config() }.onSuccess { config ->
                config.flags?.forEach(FeatureFlags::set)
                config.abTests?.forEach(FeatureFlags::set)
                _flow.value = ConfigState(config)
            }
        }
    }

    fun selectRegion(region: Region) {
        // copy keeps the current showToolTip value; only the region changes.
        _state.value = _state.value.copy(region = region)
        _regionChanges.tryEmit(_state.value)
    }

    /** Hides the region tooltip. */
    fun hide() {
        _state.value = _state.value.copy(showToolTip = false)
    }
}
