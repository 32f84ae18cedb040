/*
 * Schedules a one-shot callback for a live event's start by comparing the injected clock's time
 * with the event's epoch-millisecond start, then launching a delayed coroutine in the caller's
 * scope, which owns its cancellation.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoLiveEventData

internal class ProductionOverlayRefreshScheduler(
    private val clock: Clock = Clock.System,
) {
    // Runs the task once the live event starts; returns null when it has already started.
    fun maybeScheduleRefresh(
        liveEvent: AmaliaVideoLiveEventData,
        scope: CoroutineScope,
        task: () -> Unit,
    ): Job? {
        val currentTime = clock.now()
        val liveEventAt = Instant.fromEpochMilliseconds(liveEvent.startDateTime)
        // A start equal to now counts as begun, so no job is launched; a start 5,000 ms ahead
        // gives a 5,000 ms delay.
        if (currentTime < liveEventAt) {
            return scope.launch {
                delay(timeMillis = (liveEventAt - currentTime).inWholeMilliseconds)
                task()
            }
        }

        return null
    }
}
