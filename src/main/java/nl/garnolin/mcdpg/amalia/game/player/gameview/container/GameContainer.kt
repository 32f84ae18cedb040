/*
 * Drives a game session from the view model's state. While in Inactive.Preroll, it shows only the
 * preroll ad, whose first ready, completion or error moves the view model on. Once the state is
 * Active, the game's web view stays composed, and its events go to the view model and to the host
 * through onGameEvent. A Midroll state stacks a rewarded ad over the page and sends the ad's
 * outcome back into the page through a shared event publisher. A LegacyCompleted state fills the
 * completed overlay.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.CompletedGame
import nl.garnolin.mcdpg.amalia.game.player.gameview.container.state.RewardedGameAd
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameException
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameScore
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.GamePlayerTracker
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebView
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.TransmittableGameEventPublisher
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** Where the container is: a preroll before the game, or the game (with a midroll or the completed page over it). */
sealed interface GameContainerState {
    sealed interface Inactive : GameContainerState {
        /**
         * Preroll and Midroll are plain classes, so each instance compares equal only to itself.
         */
        class Preroll : Inactive
    }

    /**
     * All Active states compose the same GameWebView in the same place, so the game page persists
     * while a midroll or the completed page is shown over it.
     */
    sealed interface Active : GameContainerState {
        data object Playing : Active
        class Midroll : Active
        data class LegacyCompleted(val data: AmaliaGameConfig.CompletedSuccessData) : Active
    }
}

/** Plays a game: its preroll, its page, its ad breaks and its completed page. */
@Composable
internal fun GameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (AmaliaGameEvent) -> Unit,
    viewModel: GameContainerViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config, GamePlayerTracker.Factory(onTrackEvent)) },
    ),
) {
    val context = LocalContext.current
    // One publisher is remembered for the container's lifetime, so the web view and the midroll ad
    // share it.
    val publisher = remember { TransmittableGameEventPublisher() }
    Box(modifier) {
        when (val state = viewModel.state) {
            is GameContainerState.Inactive.Preroll -> GameAdContainer(
                stateKey = "preroll",
                gameConfig = config,
                adType = GameAdType.Preroll,
                onEvent = { event ->
                    when (event) {
                        // Both kinds of error, generic or carrying an exception, end up in
                        // onPrerollError.
                        GameAdContainerEvent.FirstTimeReady -> viewModel.onPrerollStarted()
                        GameAdContainerEvent.Completed -> viewModel.onPrerollCompleted()
                        is GameAdContainerEvent.Error -> viewModel.onPrerollError()
                    }
                },
            )

            is GameContainerState.Active -> {
                GameWebView(
                    config = config,
                    gameEventPublisher = publisher,
                    onWebViewEvent = { event ->
                        when (event) {
                            // Load and in-game completion update the view model before they are
                            // passed to the host; the start of play goes only to the host.
                            GameWebViewEvent.GameLoaded -> {
                                viewModel.onGameLoaded()
                                onGameEvent(AmaliaGameEvent.GameLoaded)
                            }
                            GameWebViewEvent.InGameStarted -> onGameEvent(AmaliaGameEvent.InGameStarted)
                            GameWebViewEvent.InGameCompleted -> {
                                viewModel.onInGameCompleted()
                                onGameEvent(AmaliaGameEvent.InGameCompleted)
                            }
                            is GameWebViewEvent.OpenLink ->
                                try {
                                    // Links from the page open in whichever app handles
                                    // ACTION_VIEW for the URL; when none is installed, the
                                    // exception is caught and nothing happens.
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                                } catch (e: ActivityNotFoundException) {
                                    // No installed app can open this link.
                                }
                            is GameWebViewEvent.Share -> {
                                viewModel.onGameShare()
                                // The text goes out as plain text through the system chooser,
                                // after the view model has recorded the share.
                                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text)
                                context.startActivity(Intent.createChooser(send, null))
                            }
                            is GameWebViewEvent.AdBreak -> viewModel.onMidrollRequested()
                            is GameWebViewEvent.InGameResult ->
                                onGameEvent(AmaliaGameEvent.InGameResult(AmaliaGameScore(event.value, event.unit, event.rank)))
                            is GameWebViewEvent.InGameProgress ->
                                onGameEvent(AmaliaGameEvent.InGameProgress(AmaliaGameScore(event.value, event.unit, event.rank)))
                        }
                    },
                    onWebViewError = { onGameEvent(AmaliaGameEvent.Error(AmaliaGameException("Game page failed", it))) },
                )
                // A midroll follows an AdBreak from the page; the rewarded ad appears on top while
                // the page stays composed below it.
                if (state is GameContainerState.Active.Midroll) {
                    // The page learns how the break ended through the publisher in every case.
                    // Only a granted reward counts as completed; any other outcome goes to
                    // onMidrollError.
                    RewardedGameAd(
                        stateKey = "midroll",
                        config = config,
                        onAdStarted = viewModel::onMidrollStarted,
                        onAdReward = { type ->
                            publisher.publish(TransmittableGameEvent.AdBreakEnded(type))
                            if (type == TransmittableGameEvent.AdBreakEnded.Type.RewardGranted) {
                                viewModel.onMidrollCompleted()
                            } else {
                                viewModel.onMidrollError()
                            }
                        },
                    )
                }
                // CompletedGame is composed in every Active state, but it receives data only in
                // LegacyCompleted; in every other state isCompleted is false.
                CompletedGame(
                    completedSuccess = (state as? GameContainerState.Active.LegacyCompleted)?.data,
                    isCompleted = state is GameContainerState.Active.LegacyCompleted,
                    onClose = { onGameEvent(AmaliaGameEvent.Close) },
                )
            }
        }
    }
}
