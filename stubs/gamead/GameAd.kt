// Stand-in for the ad SDK's video ad player that the game player shows before a game (preroll) and
// in its ad breaks. No ad network can be had here: the "ad" is a plain black box that reports
// loading, ready and, after its length, completed, the way the real player reports them.
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.delay
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig

/** How long the stand-in ad plays. */
var gameAdLengthMillis = 3_000L

@Composable
internal fun GameAd(stateKey: String, gameConfig: AmaliaGameConfig, stateListener: (GameAdEvent) -> Unit) {
    Box(Modifier.fillMaxSize().background(Color.Black).testTag("GameAd"))
    LaunchedEffect(stateKey, gameConfig) {
        stateListener(GameAdEvent.Loading)
        stateListener(GameAdEvent.FirstTimeReady)
        stateListener(GameAdEvent.Ready)
        delay(gameAdLengthMillis)
        stateListener(GameAdEvent.Completed)
    }
}
