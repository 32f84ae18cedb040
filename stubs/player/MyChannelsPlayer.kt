// Stand-in for the video player SDK's player view (the video platform's player and its streams
// can't be had here): a 16:9 surface that "plays" its media source: it starts when the source says
// so, reports its first frame, counts the seconds played and can be paused, resumed and muted.
package nl.garnolin.mcdpg.amalia.player.legacy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource

@Composable
fun MyChannelsPlayer(
    mediaSource: MyChannelsMediaSource,
    modifier: Modifier = Modifier,
    onFirstFrame: () -> Unit = {},
    onMutedChange: (Boolean) -> Unit = {},
) {
    var playing by remember(mediaSource) { mutableStateOf(mediaSource.playbackOptions.playWhenPrepared) }
    var muted by remember(mediaSource) { mutableStateOf(mediaSource.playbackOptions.initialMutedState) }
    var seconds by remember(mediaSource) { mutableIntStateOf(0) }
    var firstFrameShown by remember(mediaSource) { mutableStateOf(false) }
    LaunchedEffect(mediaSource, playing) {
        if (!playing) return@LaunchedEffect
        if (!firstFrameShown) {
            firstFrameShown = true
            onFirstFrame()
        }
        while (true) {
            delay(1000)
            seconds++
        }
    }
    // The surface keeps its 16:9 size; the caller's modifier applies within it.
    Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).then(modifier).background(Color.Black)) {
        Text("${mediaSource.productionId} ${seconds / 60}:${"%02d".format(seconds % 60)}", Modifier.align(Alignment.Center), color = Color.White)
        Row(Modifier.align(Alignment.BottomStart)) {
            TextButton(onClick = { playing = !playing }) { Text(if (playing) "Pauze" else "Afspelen", color = Color.White) }
            TextButton(onClick = { muted = !muted; onMutedChange(muted) }) { Text(if (muted) "Geluid aan" else "Geluid uit", color = Color.White) }
        }
    }
}
