package app.pushcore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The push channels on offer, as last loaded. */
class PushChannelStore {
    private val _channels = MutableStateFlow<List<String>>(emptyList())
    val channels: StateFlow<List<String>> = _channels

    fun update(channels: List<String>) {
        _channels.value = channels
    }
}
