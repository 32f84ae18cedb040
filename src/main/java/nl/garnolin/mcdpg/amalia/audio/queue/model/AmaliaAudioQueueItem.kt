package nl.garnolin.mcdpg.amalia.audio.queue.model

/** An item waiting in the audio queue. */
sealed interface AmaliaAudioQueueItem {
    data class Podcast(val podcastId: String) : AmaliaAudioQueueItem
}
