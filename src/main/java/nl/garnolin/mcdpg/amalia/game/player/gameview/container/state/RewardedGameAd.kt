/*
 * Shows a rewarded ad through GameAdContainer and turns the container's events into a start signal
 * and a reward outcome for the game.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container.state

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainer
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdContainerEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.ad.GameAdType
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

@[Composable PublishedApi]
internal fun RewardedGameAd(
    stateKey: String,
    config: AmaliaGameConfig,
    onAdStarted: (() -> Unit),
    onAdReward: ((event: TransmittableGameEvent.AdBreakEnded.Type) -> Unit),
) {
    // The ad type is fixed to Rewarded, while the state key and config are passed through
    // unchanged.
    GameAdContainer(
        stateKey = stateKey,
        gameConfig = config,
        adType = GameAdType.Rewarded,
        onEvent = { event ->
            when (event) {
                // A completed ad grants the reward and any error rejects it, so both outcomes
                // reach onAdReward as an AdBreakEnded type.
                GameAdContainerEvent.Completed -> {
                    // grant reward
                    onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardGranted)
                }

                is GameAdContainerEvent.Error -> {
                    // reject reward
                    onAdReward(TransmittableGameEvent.AdBreakEnded.Type.RewardRejected)
                }

                // onAdStarted is called on FirstTimeReady, and every other event kind falls to the
                // else branch and is ignored.
                GameAdContainerEvent.FirstTimeReady -> onAdStarted()

                else -> Unit
            }
        }
    )
}
