/*
 * Loads a live blog as raw Gson JSON: the Impl switches to the injected dispatcher for the network
 * call and wraps the result, or any thrown exception, in a Result.
 */
package liveblog

import app.network.LiveBlogNetworkService
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface LiveBlogRepository {
    suspend fun liveBlog(id: String): Result<JsonElement>
}

class LiveBlogRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val liveBlogNetworkService: LiveBlogNetworkService,
) : LiveBlogRepository {
    override suspend fun liveBlog(id: String): Result<JsonElement> =
        withContext(dispatcher) { runCatching { liveBlogNetworkService.liveBlog(id) } }
}
