/*
 * Logs one playable's playback state only when the state's class changes, so progress updates
 * within one kind, such as Playing to Playing, stay silent.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/** Records each change of playback kind of one playable for tracking. */
class AmaliaAudioPlayerModernTrackingStateObserver(private val playable: AmaliaAudioPlayable) : AmaliaAudioPlayerStateListener {
    /**
     * Class of the last logged state; it starts null, so the first state always logs.
     */
    private var last: Class<*>? = null

    override fun onState(state: AmaliaAudioPlayerState) {
        val kind = state.playbackState.javaClass
        if (kind != last) {
            last = kind
            // Each line carries the session id, the media id and the simple name of the state's
            // class.
            log("track ${playable.trackingParameters.sessionId} ${playable.mediaId}: ${kind.simpleName}")
        }
    }

    class Factory {
        fun create(playable: AmaliaAudioPlayable) = AmaliaAudioPlayerModernTrackingStateObserver(playable)
    }
}
