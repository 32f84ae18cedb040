/*
 * Classifies a moment as live or upcoming against an event's start and end epoch-millisecond
 * timestamps.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

data class AmaliaVideoLiveEventData(
    val startDateTime: Long,
    val endDateTime: Long,
) {
    /**
     * Rebuilt on each access; if startDateTime exceeds endDateTime the range is empty, so isLive
     * is then always false.
     */
    val range: ClosedRange<Instant>
        get() = Instant.fromEpochMilliseconds(startDateTime)..Instant.fromEpochMilliseconds(endDateTime)

    fun isLive(now: Instant = Clock.System.now()): Boolean {
        // Inclusive at both ends, so a now equal to endDateTime still counts as live.
        return now in range
    }

    fun isUpcoming(now: Instant = Clock.System.now()): Boolean {
        return range.start > now
    }
}
