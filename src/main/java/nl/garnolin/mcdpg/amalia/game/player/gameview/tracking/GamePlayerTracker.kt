/*
 * Forwards game-play milestones to a tracking callback. Between start and stop calls, it also
 * emits periodic heartbeats from a coroutine. One-off events call the callback at once on the
 * caller's thread. Heartbeats run in a scope built from the given context, so they arrive on that
 * context's dispatcher.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.tracking

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** What the game player reports to its host's tracking. */
sealed interface AmaliaGamePlayerTrackingEvent {
    data object PlayInitiated : AmaliaGamePlayerTrackingEvent
    data object Started : AmaliaGamePlayerTrackingEvent
    data object Heartbeat : AmaliaGamePlayerTrackingEvent
    data object Ended : AmaliaGamePlayerTrackingEvent
    data object AdStarted : AmaliaGamePlayerTrackingEvent
    data object AdEnded : AmaliaGamePlayerTrackingEvent
    data object Share : AmaliaGamePlayerTrackingEvent
}

/** Reports a game's play to [onTrackEvent]; while playing, a heartbeat each [heartbeatMillis]. */
class GamePlayerTracker(
    context: CoroutineContext,
    private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit,
    private val heartbeatMillis: Long = 60_000,
) {
    private val scope = CoroutineScope(context)
    private var heartbeat: Job? = null

    fun trackGamePlayInitiated() = onTrackEvent(AmaliaGamePlayerTrackingEvent.PlayInitiated)
    fun trackGameStarted() = onTrackEvent(AmaliaGamePlayerTrackingEvent.Started)
    fun trackGameEnded() = onTrackEvent(AmaliaGamePlayerTrackingEvent.Ended)
    fun trackGameAdStarted() = onTrackEvent(AmaliaGamePlayerTrackingEvent.AdStarted)
    fun trackGameAdEnded() = onTrackEvent(AmaliaGamePlayerTrackingEvent.AdEnded)
    fun trackGameShare() = onTrackEvent(AmaliaGamePlayerTrackingEvent.Share)

    fun startTrackGameHeartbeat() {
        // Cancelling first keeps repeated starts from running parallel loops.
        heartbeat?.cancel()
        heartbeat = scope.launch {
            while (isActive) {
                // The first beat comes a full interval after start: with the default 60 000 ms,
                // beats fire at 60 s, 120 s and so on.
                delay(heartbeatMillis)
                onTrackEvent(AmaliaGamePlayerTrackingEvent.Heartbeat)
            }
        }
    }

    fun stopTrackGameHeartbeat() {
        // Cancelling a finished or absent job does nothing, so stopping twice is harmless.
        heartbeat?.cancel()
    }

    class Factory(private val onTrackEvent: (AmaliaGamePlayerTrackingEvent) -> Unit) {
        /**
         * Trackers made here always use the default 60-second heartbeat.
         */
        fun create(context: CoroutineContext) = GamePlayerTracker(context, onTrackEvent)
    }
}
