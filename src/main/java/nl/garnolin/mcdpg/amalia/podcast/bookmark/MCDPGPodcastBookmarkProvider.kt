package nl.garnolin.mcdpg.amalia.podcast.bookmark

/** The listener's bookmarked episodes; they live in the app for its run, so there is nothing to fetch. */
class MCDPGPodcastBookmarkProvider {
    suspend fun loadBookmarks() = Unit
}
