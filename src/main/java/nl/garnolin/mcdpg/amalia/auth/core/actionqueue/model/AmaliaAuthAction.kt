package nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model

import android.content.Intent
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.podcast.data.intent.PodcastIntent

/** A step to run once playback is authorised. */
sealed interface AmaliaAuthAction {
    data class PlayPodcast(val intent: PodcastIntent) : AmaliaAuthAction
    data class PlayRadio(val playable: AmaliaAudioPlayable) : AmaliaAuthAction
    data class StartIntent(val type: Type, val intent: Intent) : AmaliaAuthAction {
        enum class Type { Activity }
    }
}

/** The steps to run in order; kept in memory, handed over by [id] between screens. */
class AmaliaAuthActionQueue(val actions: List<AmaliaAuthAction>) {
    val id: Int = register(this)

    companion object {
        private val queues = mutableMapOf<Int, AmaliaAuthActionQueue>()
        private var nextId = 0

        @Synchronized
        private fun register(queue: AmaliaAuthActionQueue) = nextId++.also { queues[it] = queue }

        @Synchronized
        fun take(id: Int): AmaliaAuthActionQueue? = queues.remove(id)
    }
}
