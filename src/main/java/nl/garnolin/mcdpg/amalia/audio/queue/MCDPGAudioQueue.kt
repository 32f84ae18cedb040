package nl.garnolin.mcdpg.amalia.audio.queue

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem

/** What plays next, in order. */
class MCDPGAudioQueue {
    private val items = ArrayDeque<AmaliaAudioQueueItem>()

    /** Replaces the queue's contents with [items]. */
    @Synchronized
    fun set(items: List<AmaliaAudioQueueItem>) {
        this.items.clear()
        this.items.addAll(items)
    }

    @Synchronized
    fun dequeue(): AmaliaAudioQueueItem? = items.removeFirstOrNull()
}

enum class AmaliaAudioQueueFeature { AutoPlayNext }
