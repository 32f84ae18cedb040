package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** What the ad video view reports. */
enum class GameAdVideoViewEvent { Completed, Loading, Error, Ready }

/** The ad was not ready within [timeoutMillis]; [adUrl] is the last ad the player fetched. */
class GameAdViewTimeoutException(val adUrl: String?, val timeoutMillis: Long) :
    Exception("Game ad $adUrl not ready within $timeoutMillis ms")

/** The game's video ad, named by its page. */
class GameAdMediaSourceFactory {
    fun fromGameConfig(config: AmaliaGameConfig): AdMediaSource = GameAdMediaSource(config.meta.url)
}

/** Plays the game's video ad (one view model per [stateKey]) and reports its states; a late first ready is a timeout error. */
@Composable
internal fun GameAd(stateKey: String, gameConfig: AmaliaGameConfig, stateListener: (GameAdEvent) -> Unit) {
    val viewModel: GameAdViewModel = koinViewModel(
        key = stateKey,
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(gameConfig) },
    )
    val timeoutError = viewModel.timeoutError
    if (timeoutError != null) {
        LaunchedEffect(timeoutError) { stateListener(GameAdEvent.Error.Exception(timeoutError)) }
        return
    }
    GameAdVideoView(
        adMediaSource = viewModel.adMediaSource,
        onAdUrlChange = viewModel::onAdUrlChange,
        onEvent = { event ->
            when (event) {
                GameAdVideoViewEvent.Ready -> {
                    if (!viewModel.isFirstTimeReady) {
                        viewModel.onReady()
                        stateListener(GameAdEvent.FirstTimeReady)
                    }
                    stateListener(GameAdEvent.Ready)
                }
                GameAdVideoViewEvent.Loading -> stateListener(GameAdEvent.Loading)
                GameAdVideoViewEvent.Completed -> stateListener(GameAdEvent.Completed)
                GameAdVideoViewEvent.Error -> stateListener(GameAdEvent.Error.Generic)
            }
        },
    )
}
