/*
 * Loads a live feed as raw Gson JSON: the Impl switches to the injected dispatcher for the network
 * call and wraps the result, or any thrown exception, in a Result.
 */
package livefeed

import app.network.LiveFeedNetworkService
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface LiveFeedRepository {
    suspend fun liveFeed(id: String): Result<JsonElement>
}

class LiveFeedRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val liveFeedNetworkService: LiveFeedNetworkService,
) : LiveFeedRepository {
    override suspend fun liveFeed(id: String): Result<JsonElement> =
        withContext(dispatcher) { runCatching { liveFeedNetworkService.liveFeed(id) } }
}
