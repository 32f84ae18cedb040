/*
 * Builds the Compose screen shown while a game ad runs: a header with the game title (plus its
 * thumbnail in portrait), then a leading text and a 16:9 ad area. GameAdContainer stacks these
 * with weighted spacers. GameAdPlayer hosts GameAd, passes selected GameAdEvent callbacks up to
 * the caller as GameAdContainerEvent values, and keeps its own loading flag that shows a spinner
 * over the ad. Colours come from LocalGameContainerColors.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Full-size black box with a centred spinner, placed over the ad while GameAdPlayer's loading flag
 * is set.
 */
@Composable
private fun AdPlayerLoadingView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
    ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
internal fun GameAdContainer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .background(LocalGameContainerColors.current.adContainerBackground)
            .fillMaxSize(),
    ) {
        GameInformation(
            title = gameConfig.meta.title,
            thumbnailUrl = gameConfig.meta.thumbnailUrl,
            showIcon = gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait,
        )

        // Together with the weight 6 spacer below, this splits the leftover height 1:6, so the ad
        // sits high on the screen; with 700dp free, 100dp goes above the player and 600dp below.
        Spacer(Modifier.weight(1F))

        GameAdPlayer(
            stateKey = stateKey,
            gameConfig = gameConfig,
            adType = adType,
            onEvent = onEvent
        )

        Spacer(Modifier.weight(6F))
    }
}

@Composable
private fun GameAdPlayer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (GameAdContainerEvent) -> Unit
) {
    // The when has no else branch and must yield a string key, so each GameAdType value needs its
    // own case here.
    val adPlayerText = provideString(
        when (adType) {
            GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
            GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
        }
    )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
    ) {
        Text(
            text = adPlayerText,
            color = LocalGameContainerColors.current.adContainerText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(Modifier.size(24.dp))

        // The ad area takes the available width and derives its height from it; on a 360dp-wide
        // column it is 202.5dp tall.
        Box(
            modifier = Modifier
                .aspectRatio(16F / 9F),
        ) {
            // Starts true so the spinner covers the ad until GameAd reports Ready. The remembered
            // flag survives recomposition but resets if this Box leaves the composition.
            var isLoading by remember { mutableStateOf(true) }
            // Only FirstTimeReady, Completed and errors reach the caller. Ready and Loading only
            // toggle the local spinner, and any other event is ignored.
            GameAd(
                stateKey = stateKey,
                gameConfig = gameConfig,
                stateListener = { event ->
                    if (event == GameAdEvent.FirstTimeReady) {
                        onEvent(GameAdContainerEvent.FirstTimeReady)
                    } else if (event == GameAdEvent.Completed) {
                        onEvent(GameAdContainerEvent.Completed)
                    } else if (event is GameAdEvent.Error) {
                        onEvent(
                            when (event) {
                                // Maps each ad error onto the matching container error, carrying
                                // the exception object through unchanged.
                                GameAdEvent.Error.Generic -> GameAdContainerEvent.Error.Generic
                                is GameAdEvent.Error.Exception -> GameAdContainerEvent.Error.Exception(event.exception)
                            }
                        )
                    } else if (event == GameAdEvent.Ready) {
                        isLoading = false
                    } else if (event == GameAdEvent.Loading) {
                        isLoading = true
                    }
                }
            )

            // Drawn after GameAd inside the same Box, so the spinner is stacked on top of the ad
            // rather than replacing it.
            if (isLoading) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun GameInformation(
    title: String,
    thumbnailUrl: String,
    showIcon: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .wrapContentHeight()
            .padding(16.dp),
    ) {
        // The 40dp top gap belongs to the icon, so headers without the icon are both shorter and
        // lack that gap.
        if (showIcon) {
            Spacer(Modifier.size(40.dp))
            UrlImage(
                url = thumbnailUrl,
                modifier = Modifier.size(72.dp),
            )
        }
        Spacer(Modifier.size(16.dp))
        Text(
            text = title,
            color = LocalGameContainerColors.current.adContainerText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun UrlImage(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Coil loads the URL asynchronously and crossfades it in, cropping it to fill the size given
    // by the caller. A null content description marks the image as decorative for accessibility
    // services.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
