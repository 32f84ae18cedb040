package app.location

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class Place(val name: String?)
data class TrackedLocation(val place: Place?)
data class WeatherDetailState(val location: TrackedLocation? = null)

/** The place the weather detail is personalised for; none until a location is tracked. */
class WeatherDetailViewModel : ViewModel() {
    private val _state = MutableStateFlow(WeatherDetailState())
    val state: StateFlow<WeatherDetailState> = _state

    fun track(placeName: String) {
        _state.value = WeatherDetailState(TrackedLocation(Place(placeName)))
    }
}
