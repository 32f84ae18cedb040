/*
 * Builds the ad source from the game config and starts a 5-second timer as soon as the model is
 * created. If onReady comes first, the timer is cancelled and isFirstTimeReady becomes true.
 * Otherwise timeoutError is set with the most recent URL given to onAdUrlChange. Both values are
 * Compose state, so the UI can observe them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource

class GameAdViewModel(
    config: AmaliaGameConfig,
    gameAdMediaSourceFactory: GameAdMediaSourceFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var timeoutJob: Job? = null

    /**
     * Read when the delay ends, so the error carries any URL reported during the 5 seconds, or
     * null if none was reported.
     */
    private var adUrl: String? = null

    var isFirstTimeReady by mutableStateOf(false)
        private set

    var timeoutError by mutableStateOf<GameAdViewTimeoutException?>(null)
        private set

    val adMediaSource: AdMediaSource = gameAdMediaSourceFactory.fromGameConfig(config)

    init {
        startTimeoutJob()
    }

    fun onAdUrlChange(url: String) {
        adUrl = url
    }

    private fun startTimeoutJob() {
        // Cancels any earlier timer so that only one is pending.
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch(ioDispatcher) {
            delay(TIMEOUT_IN_MILLIS)
            // Runs only if the job was not cancelled during the delay, either by onReady or by
            // viewModelScope ending.
            timeoutError = GameAdViewTimeoutException(adUrl, TIMEOUT_IN_MILLIS)
        }
    }

    fun onReady() {
        timeoutJob?.cancel()
        // Nothing in this class sets this back to false.
        isFirstTimeReady = true
    }

    companion object {
        private const val TIMEOUT_IN_MILLIS = 5000L // 5 seconds
    }
}
