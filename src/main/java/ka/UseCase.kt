package ka

import livefeed.LiveFeedRepository

/** Loads a live feed; a failed load leaves the last good feed in place. */
class UseCase(private val repository: LiveFeedRepository) {
    var lastFeed: com.google.gson.JsonElement? = null
        private set

    suspend fun load(feedId: String): Result<com.google.gson.JsonElement> =
        repository.liveFeed(feedId).onSuccess { lastFeed = it }
}
