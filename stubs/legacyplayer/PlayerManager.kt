// Stand-in for the legacy video player's manager (see AdVideoView.kt): it "plays" an ad source as a
// silent ad of adLengthMillis, telling its listeners fetching, ready and completed on the main thread.
package nl.garnolin.mcdpg.amalia.player.compat.playermanager

import android.os.Handler
import android.os.Looper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

class PlayerManager {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = linkedSetOf<DefaultStateListener>()
    var source: AdMediaSource? = null
        private set

    fun addStateListener(listener: DefaultStateListener) {
        listeners += listener
    }

    fun play(source: AdMediaSource) {
        if (source === this.source) return
        release()
        this.source = source
        handler.post {
            (source as? GameAdMediaSource)?.extra = GameAdMediaSource.Extra(GameAdMediaSource.AdResponse(GameAdMediaSource.Result("ad:${source.key}")))
            listeners.toList().forEach { it.onStateChanged(ContentState(source)) }
            report(source, AdState.Fetching)
            report(source, AdState.Ready)
        }
        handler.postDelayed({ report(source, AdState.Completed) }, adLengthMillis)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun report(source: AdMediaSource, state: AdState) = listeners.toList().forEach { it.onAdStateChanged(source.key, state) }

    companion object {
        /** How long the stand-in's ads play. */
        var adLengthMillis = 3_000L
    }
}
