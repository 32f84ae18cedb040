/*
 * Fetches podcast data over HTTP from the SDK's audio base URL and turns the JSON into domain
 * models wrapped in AmaliaResult. Every public call ends in the path-based get. That get runs the
 * request on the IO dispatcher, turns an unsuccessful status into an HttpError failure, and
 * catches exceptions, so callers receive failures as values rather than throws. Episodes are paged
 * with offset and limit query parameters. The first page, fetched at offset 0, also carries the
 * podcast's title and details.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder

/** The podcast home page's sections, and a podcast's page and its episodes a page at a time, from the audio server. */
class PodcastDestinationApi(private val sdkSettings: AmaliaSdkSettings, private val client: OkHttpClient = OkHttpClient()) {
    /**
     * Requests offset 0 and builds a Page whose tiles are the first pageSize episodes. An empty
     * imageUrl or shareUrl becomes null. A missing title or description makes getString throw, and
     * the call then returns a Failure.
     */
    suspend fun getPodcastEpisodes(id: String, pageSize: Int): AmaliaResult<Component> =
        get(id, 0, pageSize) { json ->
            Component.Page(
                id, json.getString("title"), json.getString("description"),
                json.optString("imageUrl").ifEmpty { null }, json.optString("shareUrl").ifEmpty { null }, tiles(json),
            )
        }

    /**
     * Returns only the episode tiles of a later page. The caller supplies the offset, for example
     * offset 20 with pageSize 20 for the second page.
     */
    suspend fun getMoreEpisodes(id: String, offset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> =
        get(id, offset, pageSize, ::tiles)

    /** The home page's sections of the kinds this version knows; others are left out. */
    suspend fun getHomeSections(): AmaliaResult<List<PodcastHomeSection>> =
        get("/podcast/home") { json ->
            val sections = json.getJSONArray("sections")
            (0 until sections.length()).map { sections.getJSONObject(it) }.mapNotNull { section ->
                val title = section.optString("title").ifEmpty { null }
                // Items are parsed for every section, including types that are dropped later. A
                // section without an items array throws, which fails the whole call.
                val items = section.getJSONArray("items").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                // Lazy, so albums are built only for section types that use them; episode-list
                // sections and unknown types never run this mapping. A missing description or
                // imageUrl becomes an empty string.
                val albums by lazy { items.map { PodcastAlbum(it.getString("id"), it.getString("title"), it.optString("description"), it.optString("imageUrl")) } }
                // Unknown types map to null and mapNotNull drops them, so a section type this code
                // does not know is left out without failing the page.
                when (section.getString("type")) {
                    "album-grid" -> PodcastHomeSection.AlbumGrid(title, albums)
                    "album-list" -> PodcastHomeSection.AlbumList(title, albums)
                    "highlight-list" -> PodcastHomeSection.HighlightList(
                        title, albums.map { PodcastHighlight(it.id, it.title, it.description, it.imageUrl) },
                    )
                    "episode-list" -> PodcastHomeSection.EpisodeList(title, items.map {
                        // Home page episodes start unbookmarked and available, with usage MISC.
                        // showDescription is true only when the description is non-empty.
                        PodcastEpisode(
                            it.getString("id"), it.getString("title"), it.optString("description"), it.optString("imageUrl"),
                            it.getLong("duration"), it.optString("shareUrl").ifEmpty { null }, false,
                            it.optString("description").isNotEmpty(), true, PodcastEpisode.Usage.MISC,
                        )
                    })
                    "favourites" -> PodcastHomeSection.Favourites(title, emptyList(), albums.map { Favourite(it.id, it.title, it.imageUrl, null) })
                    else -> null
                }
            }
        }

    /**
     * Maps the response's episodes array to tiles. A missing array, or an episode without id,
     * title or duration, throws, and get turns that into a Failure.
     */
    private fun tiles(json: JSONObject): List<TileComponent> {
        val episodes = json.getJSONArray("episodes")
        return (0 until episodes.length()).map { episodes.getJSONObject(it) }.map {
            TileComponent(
                it.getString("id"), it.getString("title"), it.optString("description"),
                it.optString("imageUrl").ifEmpty { null }, it.getLong("duration"),
            )
        }
    }

    /**
     * The id is URL-encoded into the path, so a slash in an id cannot split it into extra path
     * segments.
     */
    private suspend fun <T> get(id: String, offset: Int, limit: Int, map: (JSONObject) -> T): AmaliaResult<T> =
        get("/audio/podcast/playlist/${URLEncoder.encode(id, "UTF-8")}?offset=$offset&limit=$limit", map)

    private suspend fun <T> get(path: String, map: (JSONObject) -> T): AmaliaResult<T> =
        withContext(Dispatchers.IO) {
            try {
                // Trailing slashes are trimmed from the base URL. Without this, a base ending in
                // "/" plus "/podcast/home" would give "//podcast/home".
                val url = sdkSettings.audioBaseUrl().trimEnd('/') + path
                // use closes the response on every path out of the block, including the early
                // failure return.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@withContext AmaliaResult.Failure(AmaliaNetworkException.HttpError(response.code))
                    // body!! throws if there is no body, and JSONObject throws on malformed JSON.
                    // These errors, like exceptions thrown by map, end up in the catch below.
                    AmaliaResult.Success(map(JSONObject(response.body!!.string())))
                }
            } catch (e: Exception) {
                // Network, parsing and mapping errors all become a Failure that carries the
                // exception.
                AmaliaResult.Failure(e)
            }
        }
}
