package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.AdBreakType
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import org.json.JSONObject

/** What the game web view reports to its container. */
sealed interface GameWebViewEvent {
    data object GameLoaded : GameWebViewEvent
    data object InGameStarted : GameWebViewEvent
    data object InGameCompleted : GameWebViewEvent
    data class OpenLink(val url: String) : GameWebViewEvent
    data class Share(val text: String, val config: List<String>) : GameWebViewEvent
    data class AdBreak(val type: AdBreakType) : GameWebViewEvent
    data class InGameResult(val value: String?, val unit: String?, val rank: Int?) : GameWebViewEvent
    data class InGameProgress(val value: String?, val unit: String?, val rank: Int?) : GameWebViewEvent
}

/** Holds the events for the game page until a web view has sent them. */
class TransmittableGameEventPublisher {
    private val pending = MutableStateFlow<List<TransmittableGameEvent>>(emptyList())
    val events: StateFlow<List<TransmittableGameEvent>> = pending

    fun publish(event: TransmittableGameEvent) = pending.update { it + event }

    fun markConsumed() = pending.update { emptyList() }
}

/**
 * The web view's clients: the page's load is reported when its main frame finishes, and a failed
 * main frame is reported to [GameWebViewViewModel] through [onMainFrameError].
 */
class GameWebViewClientProvider {
    var onMainFrameError: (Int) -> Unit = {}

    val webChromeClient = AccompanistWebChromeClient()

    fun getWebViewClient(onGameWebPageLoaded: (WebView) -> Unit): AccompanistWebViewClient = object : AccompanistWebViewClient() {
        private var failed = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            failed = false
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!failed && view != null) onGameWebPageLoaded(view)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (request?.isForMainFrame == true) fail(error?.errorCode ?: -1)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request?.isForMainFrame == true) fail(errorResponse?.statusCode ?: -1)
        }

        private fun fail(code: Int) {
            failed = true
            onMainFrameError(code)
        }
    }
}

/** What a game page needs: scripts, storage, and sound without a tap. */
@SuppressLint("SetJavaScriptEnabled")
fun setupGameRequiredConfig(webView: WebView) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.mediaPlaybackRequiresUserGesture = false
}

/** The game page posts its events as JSON to `window.AmaliaPgsdk.postMessage(...)`. */
fun setupGameEventListener(webView: WebView, onEvent: (ReceivableGameEvent) -> Unit) {
    webView.addJavascriptInterface(
        object {
            @JavascriptInterface
            fun postMessage(message: String) {
                webView.post { onEvent(ReceivableGameEvent.parse(message)) }
            }
        },
        "AmaliaPgsdk",
    )
}

/** Hands an event to the game page as a window message. */
fun WebView.transmitGameEvent(event: TransmittableGameEvent) {
    evaluateJavascript("window.postMessage(${JSONObject.quote(event.toJson())}, '*');", null)
}
