/*
 * Fetches a wall page and the further items of a list from the video server. Every outcome is
 * wrapped in AmaliaResult, and only coroutine cancellation escapes as an exception. Paths are
 * relative, so the client's base URL decides the server.
 */
package nl.garnolin.mcdpg.amalia.destination.video.data.network

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.video.data.AmaliaDestinationVideoDataSettings
import nl.garnolin.mcdpg.amalia.destination.video.data.model.AmaliaVideoPageConfig
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * The video server: a page of a mountpoint's wall (`video/{mountpoint}/{wallType}/{pageType}[/{id}]`)
 * with its first [AmaliaDestinationVideoDataSettings.pageSize] items per list, and the further items of a list.
 */
internal class VideoDestinationApi(
    private val client: AmaliaHttpClient,
    private val settings: AmaliaDestinationVideoDataSettings,
) {
    suspend fun getPage(pageType: String, id: String?, pageConfig: AmaliaVideoPageConfig, forceRefresh: Boolean = false): AmaliaResult<Component> =
        request {
            // listOfNotNull drops a null id. For example, with mountpoint path m, wall type path
            // w, page type "series" and no id, the path is "video/m/w/series".
            client.client.get(listOfNotNull("video", pageConfig.mountpoint.path, pageConfig.wallType.path, pageType, id).joinToString("/")) {
                parameter("limit", settings.pageSize)
                // The refresh parameter is sent only when a refresh is forced; otherwise it is
                // left out rather than sent as false.
                if (forceRefresh) parameter("refresh", true)
            }.body<Component>()
        }

    suspend fun getNextPage(path: String, offset: Int, limit: Int, pageConfig: AmaliaVideoPageConfig): AmaliaResult<List<TileComponent>> =
        request {
            // A leading slash is trimmed so the path stays relative; a path starting with "/"
            // would resolve from the host root instead of beneath the base URL.
            client.client.get(path.trimStart('/')) {
                parameter("offset", offset)
                parameter("limit", limit)
                parameter("wallType", pageConfig.wallType.path)
            }.body<List<Component>>().filterIsInstance<TileComponent>()
        }

    /**
     * The catch order matters. A ResponseException becomes an HttpError carrying only the status
     * code. CancellationException is itself an Exception, so it must be caught before the general
     * case and rethrown, letting cancellation reach the caller instead of becoming a Failure.
     * Every other exception becomes a Failure as it is.
     */
    private suspend fun <T> request(block: suspend () -> T): AmaliaResult<T> = try {
        AmaliaResult.Success(block())
    } catch (e: ResponseException) {
        AmaliaResult.Failure(AmaliaNetworkException.HttpError(e.response.status.value))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }
}
