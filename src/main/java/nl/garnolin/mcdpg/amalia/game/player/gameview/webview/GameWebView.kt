/*
 * Embeds a game web page in Compose and relays events in both directions between the page and the
 * host app. The view model's state decides whether an error page, the web view, or nothing is
 * shown. When the web view is created it is stored in Compose state, which restarts
 * EventTransmitter so that events queued in the publisher are sent into the page. Events coming
 * from the page go first to the view model and then through onGameEventReceived, which maps them
 * to GameWebViewEvent callbacks. Once the page has loaded, the initial handshake events are queued
 * and GameLoaded is reported.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView as ComposeWebView
import com.google.accompanist.web.rememberWebViewState
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.PgsdkVersion
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel.ViewState
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitorException
import nl.garnolin.mcdpg.amalia.util.platform.logging.log
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
public fun GameWebView(
    config: AmaliaGameConfig,
    gameEventPublisher: TransmittableGameEventPublisher,
    modifier: Modifier = Modifier,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onWebViewError: (GameWebPageMonitorException) -> Unit,
    viewModel: GameWebViewViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) },
    ),
    clientProvider: GameWebViewClientProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    startParamsProvider: PgsdkStartParamsProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get { parametersOf(config) },
) {
    // Starts as Unknown and is replaced only by a PgsdkVersionResponse. The event listener lambda
    // reads this delegated state each time it runs, so every event is judged against the latest
    // version rather than the one present when the lambda was created.
    var pgsdkVersion: PgsdkVersion by remember { mutableStateOf<PgsdkVersion>(PgsdkVersion.Unknown) }
    // Held as state so that assigning the created web view recomposes and restarts
    // EventTransmitter's effect, which is keyed on this value.
    var activeWebView: WebView? by remember { mutableStateOf<WebView?>(null) }

    val colors = LocalGameContainerColors.current
    val idleContainerBackground = colors.idleContainerBackground

    // Read once per composition. The value captured here is what HostInfo sends after the page
    // loads.
    val isDarkMode = isSystemInDarkTheme()

    // Called outside the state switch, so the transmitter stays composed in every view state. It
    // only sends anything while activeWebView is non-null.
    EventTransmitter(
        webView = activeWebView,
        publisher = gameEventPublisher,
        model = viewModel,
    )

    Box(
        modifier = modifier
            .background(idleContainerBackground)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Any state other than Error or Ready shows only the idle background.
        when (val state = viewModel.state) {
            is ViewState.Error -> {
                GameWebViewErrorPage(
                    error = state.errorCode,
                    onReloadClicked = viewModel::onRetry,
                    modifier = Modifier.align(Alignment.Center),
                )
            }

            is ViewState.Ready -> {
                // The state is remembered for config.meta.url, so a different url gives a fresh
                // state.
                val webViewState = rememberWebViewState(url = config.meta.url)

                // The order on page load matters. The view model learns of the loaded page first,
                // then the handshake events are queued, and only then is GameLoaded reported to
                // the caller.
                val webViewClient = clientProvider.getWebViewClient(
                    onGameWebPageLoaded = { webView: WebView ->
                        viewModel.onGameWebPageLoaded(webView, onWebViewError)

                        transmitInitialEvents(
                            isDarkMode = isDarkMode,
                            publisher = gameEventPublisher,
                            startParamsProvider = startParamsProvider,
                        )

                        onWebViewEvent(GameWebViewEvent.GameLoaded)
                    },
                )
                val chromeClient = clientProvider.webChromeClient

                // With captureBackPresses set to false, back presses are left to the host rather
                // than being used for page history.
                ComposeWebView(
                    state = webViewState,
                    modifier = Modifier.fillMaxSize(),
                    captureBackPresses = false,
                    client = webViewClient,
                    chromeClient = chromeClient,
                    onCreated = { webView ->
                        activeWebView = webView
                        webView.setBackgroundColor(idleContainerBackground.toArgb())
                        setupGameRequiredConfig(webView)
                        setupGameEventListener(webView) { event ->
                            viewModel.onPgsdkEventReceived(event)
                            // The view model has already seen the event. This call turns it into
                            // host callbacks, with Refresh reloading this same web view and the
                            // version response stored in pgsdkVersion.
                            onGameEventReceived(
                                event = event,
                                currentVersion = pgsdkVersion,
                                onWebViewEvent = onWebViewEvent,
                                onReload = { webView.reload() },
                                onPgsdkVersion = { pgsdkVersion = it },
                            )
                        }
                        viewModel.onGameWebViewCreated(webView, onWebViewError)
                    },
                )

                // The spinner is drawn over the web view, centred, rather than in place of it. It
                // stays until the view model clears isLoadingGame.
                if (state.isLoadingGame) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(50.dp)
                            .align(Alignment.Center),
                        color = colors.loadingIndicator,
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Hands four events to the publisher in a fixed order: the version request, the app flag, host
 * info with dark mode, and InitGame with the provider's start parameters. Delivery into the page
 * is done by EventTransmitter, which collects publisher.events.
 */
private fun transmitInitialEvents(
    isDarkMode: Boolean,
    publisher: TransmittableGameEventPublisher,
    startParamsProvider: PgsdkStartParamsProvider,
) {
    val events: List<TransmittableGameEvent> = listOf(
        TransmittableGameEvent.RequestPgsdkVersion,
        TransmittableGameEvent.SetIsApp,
        TransmittableGameEvent.HostInfo(isDarkMode = isDarkMode),
        TransmittableGameEvent.InitGame(startParams = startParamsProvider.getParams()),
    )

    for (event in events) {
        publisher.publish(event)
    }
}

@Composable
private fun EventTransmitter(
    webView: WebView?,
    publisher: TransmittableGameEventPublisher,
    model: GameWebViewViewModel,
) {
    // Keyed on the web view, so a new instance cancels the old collection and starts a new one.
    // While the web view is null, emissions are ignored and not marked consumed.
    LaunchedEffect(webView) {
        publisher.events.collect { events ->
            if (webView != null && events.isNotEmpty()) {
                // An emission is a batch of events. For example, the four handshake events can
                // arrive together and are sent in list order.
                log("PGSDK Transmitting events: $events")
                for (event in events) {
                    webView.transmitGameEvent(event)
                    // Each event is reported to the view model only after it has been sent into
                    // the page.
                    model.onPgsdkEventSent(event)
                }
                // Called once per batch, after every event in it has been transmitted. Empty
                // batches never reach this call.
                publisher.markConsumed()
            }
        }
    }
}

/**
 * @param currentVersion the version of the game at the time of being called.
 * In other words, it should always be `PgsdkVersion.Unknown` until the event `PgsdkVersionResponse` is received.
 */
private fun onGameEventReceived(
    event: ReceivableGameEvent,
    currentVersion: PgsdkVersion,
    onWebViewEvent: (GameWebViewEvent) -> Unit,
    onReload: () -> Unit,
    onPgsdkVersion: (version: PgsdkVersion) -> Unit,
) {
    // Each branch maps at most one page event to one host callback. Only Refresh acts on the web
    // view directly, and Unknown does nothing.
    when (event) {
        is ReceivableGameEvent.PgsdkVersionResponse -> {
            onPgsdkVersion(event.version)
        }

        is ReceivableGameEvent.GameStarted -> {
            onWebViewEvent(GameWebViewEvent.InGameStarted)
        }

        is ReceivableGameEvent.Completed -> {
            onWebViewEvent(GameWebViewEvent.InGameCompleted)
        }

        is ReceivableGameEvent.OpenLink -> {
            onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
        }

        is ReceivableGameEvent.GoToArticle -> {
            // Only handled while the PGSDK version is still unknown
            if (currentVersion == PgsdkVersion.Unknown) {
                // A GoToArticle url produces the same OpenLink event as an OpenLink from the page.
                // Once any version response has arrived, it produces nothing.
                onWebViewEvent(GameWebViewEvent.OpenLink(url = event.url))
            }
        }

        is ReceivableGameEvent.Refresh -> {
            onReload()
        }

        is ReceivableGameEvent.LegacyShare -> {
            // Only handled while the PGSDK version is still unknown
            if (currentVersion == PgsdkVersion.Unknown) {
                // The legacy share carries no configuration, so it is given an empty list. The
                // newer Share event passes along the config sent by the page.
                onWebViewEvent(GameWebViewEvent.Share(text = event.text, config = emptyList()))
            }
        }

        is ReceivableGameEvent.Share -> {
            onWebViewEvent(GameWebViewEvent.Share(text = event.text, config = event.config))
        }

        is ReceivableGameEvent.StartAdBreak -> {
            // The ad break type from the page is passed on unchanged.
            onWebViewEvent(GameWebViewEvent.AdBreak(type = event.type))
        }

        is ReceivableGameEvent.GameResult -> {
            // Result and progress carry the same three fields. They differ only in which
            // GameWebViewEvent type the host receives.
            onWebViewEvent(
                GameWebViewEvent.InGameResult(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank,
                ),
            )
        }

        is ReceivableGameEvent.GameProgress -> {
            onWebViewEvent(
                GameWebViewEvent.InGameProgress(
                    value = event.value,
                    unit = event.unit,
                    rank = event.rank,
                ),
            )
        }

        // Events the page sends that this code does not recognise are dropped.
        ReceivableGameEvent.Unknown -> Unit
    }
}
