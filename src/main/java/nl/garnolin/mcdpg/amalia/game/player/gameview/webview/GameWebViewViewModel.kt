/*
 * Tracks whether the game page is loading, ready or failed, and records bridge messages for
 * debugging. When a web view is created, it installs its error callback on the shared client
 * provider. That callback turns a main-frame failure into the Error state and an exception for the
 * caller. A finished load clears the loading flag, and a retry sets it again.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** The game page's state: loading, ready, or failed with an error code (retry reloads it). */
class GameWebViewViewModel(
    private val config: AmaliaGameConfig,
    private val clientProvider: GameWebViewClientProvider,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
) : ViewModel() {
    sealed interface ViewState {
        data class Ready(val isLoadingGame: Boolean) : ViewState
        data class Error(val errorCode: Int) : ViewState
    }

    /**
     * This is Compose state, so screens that read it recompose on each change.
     */
    var state: ViewState by mutableStateOf(ViewState.Ready(isLoadingGame = true))
        private set

    fun onGameWebViewCreated(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        clientProvider.onMainFrameError = { code ->
            log("Game page ${config.meta.url} failed: $code")
            state = ViewState.Error(code)
            onError(GameWebPageMonitorException(code, config.meta.url))
        }
    }

    fun onGameWebPageLoaded(webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        // The guard keeps an Error state from being overwritten by a later page finish.
        if (state is ViewState.Ready) state = ViewState.Ready(isLoadingGame = false)
    }

    fun onRetry() {
        state = ViewState.Ready(isLoadingGame = true)
    }

    /**
     * Each message in either direction is appended to the shared debug record.
     */
    fun onPgsdkEventReceived(event: ReceivableGameEvent) = debugRepository.onReceived(event)

    fun onPgsdkEventSent(event: TransmittableGameEvent) = debugRepository.onSent(event)
}
