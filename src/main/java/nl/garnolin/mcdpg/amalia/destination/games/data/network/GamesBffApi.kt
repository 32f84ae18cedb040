/*
 * Each inner class groups the calls for one area of the BFF and shares the outer client. Reads go
 * through get, which executes the request with BffHttpClient and deserializes the body into the
 * requested type through the client's content negotiation. Ids are path-encoded before they go
 * into a path. The two POSTs read no body; they return once BffHttpClient has accepted a success
 * status, and otherwise its exception propagates.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import nl.garnolin.mcdpg.amalia.destination.games.data.network.client.BffHttpClient
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.DynamicTouchPointsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameDetailsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameListDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GamePublicationDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.GameShortBundleDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.ImageLogPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.LogsPostDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.NewsItemsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.RecentlyPlayedOptionsDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter.MultiPartDataConverter

/** The games BFF's calls, one inner API per part of it. Paths are relative to the environment's address. */
class GamesBffApi(
    private val client: BffHttpClient,
    private val multiPartDataConverter: MultiPartDataConverter,
) {
    /**
     * The function must be inline so that T is reified and its type is known at runtime for
     * deserializing the body.
     */
    private suspend inline fun <reified T> get(path: String): T =
        client.execute { method = HttpMethod.Get; url(path) }.body()

    inner class Destination {
        suspend fun getFeatured(): List<GameListDto> = get("games/destination/featured")

        suspend fun getShortBundles(): List<GameShortBundleDto> = get("games/destination/bundles")

        // encodeURLPathPart keeps the id to one path segment and escapes characters such as
        // spaces.
        suspend fun getBundle(bundleId: String): GameBundleDto = get("games/destination/bundles/${bundleId.encodeURLPathPart()}")

        suspend fun getPlaylists(): List<GameListDto> = get("games/destination/playlists")

        suspend fun getGameDetails(gameId: String): GameDetailsDto = get("games/destination/games/${gameId.encodeURLPathPart()}")

        suspend fun getRecentlyPlayedOptions(): RecentlyPlayedOptionsDto = get("games/destination/recently-played-options")
    }

    inner class Publication {
        suspend fun getPublication(publicationId: String): GamePublicationDto =
            get("games/publications/${publicationId.encodeURLPathPart()}")
    }

    inner class News {
        suspend fun getNews(): NewsItemsDto = get("games/news")
    }

    inner class Logs {
        /**
         * Declaring JSON lets content negotiation serialize LogsPostDto as the body.
         */
        suspend fun postLogs(logs: LogsPostDto) {
            client.execute {
                method = HttpMethod.Post
                url("games/logs")
                contentType(ContentType.Application.Json)
                setBody(logs)
            }
        }

        /**
         * No content type is set by hand, because MultiPartFormDataContent supplies its own
         * multipart type with the boundary.
         */
        suspend fun postImageLog(log: ImageLogPostDto) {
            client.execute {
                method = HttpMethod.Post
                url("games/logs/image")
                setBody(MultiPartFormDataContent(multiPartDataConverter.convert(log.image, log.data)))
            }
        }
    }

    inner class DynamicTouchPoints {
        suspend fun getDynamicTouchPoints(): DynamicTouchPointsDto = get("games/dynamic-touch-points")
    }
}
