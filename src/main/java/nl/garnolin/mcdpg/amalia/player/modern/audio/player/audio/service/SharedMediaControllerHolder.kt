package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service

import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor

/** Connects a Media3 controller to the app's [AmaliaAudioService]. */
class MediaControllerFetcher(
    private val androidApplicationContext: Context,
    private val audioPlayerMonitor: AudioPlayerMonitor,
) {
    fun fetch(onConnected: (MediaController) -> Unit, onFailed: () -> Unit) {
        val token = SessionToken(androidApplicationContext, ComponentName(androidApplicationContext, AmaliaAudioService::class.java))
        val future = MediaController.Builder(androidApplicationContext, token).buildAsync()
        future.addListener({
            runCatching { future.get() }
                .onSuccess(onConnected)
                .onFailure { audioPlayerMonitor.sendException(it); onFailed() }
        }, ContextCompat.getMainExecutor(androidApplicationContext))
    }
}

/**
 * One controller for the whole app: blocks wait until it is connected, then run on it. When a
 * connection fails its waiting blocks are dropped, and the next block tries to connect again.
 */
class SharedMediaControllerHolder(private val mediaControllerFetcher: MediaControllerFetcher) {
    private var controller: MediaController? = null
    private val waiting = mutableListOf<(MediaController) -> Unit>()

    fun withController(block: (MediaController) -> Unit) {
        controller?.let { return block(it) }
        waiting += block
        if (waiting.size == 1) {
            mediaControllerFetcher.fetch({ connected ->
                controller = connected
                waiting.toList().also { waiting.clear() }.forEach { it(connected) }
            }) { waiting.clear() }
        }
    }

    /** The connected controller, null until the first block connected it. */
    val current: Player? get() = controller
}

/** Ticks every [periodMillis] while the shared player plays, for views that show progress. */
class AudioPlayerProgressTicker(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val audioPlayerController: SharedMediaControllerHolder,
) {
    fun ticks(periodMillis: Long = 1000L): Flow<Long> = flow {
        while (true) {
            delay(periodMillis)
            audioPlayerController.current?.takeIf { it.isPlaying }?.let { emit(it.currentPosition) }
        }
    }.flowOn(coroutineDispatcher)
}
