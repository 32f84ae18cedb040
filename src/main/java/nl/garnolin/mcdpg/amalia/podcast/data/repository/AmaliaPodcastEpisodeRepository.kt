/*
 * Fetches podcast episodes and playlists as JSON from the audio server and maps them into data
 * classes. AmaliaAudioApi builds each URL, runs the request on the IO dispatcher and turns any
 * failure, whether network, HTTP status or JSON parsing, into a Failure. The repository only
 * supplies paths and mapping functions, and it URL-encodes ids before they go into a path.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaAudioNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Reads JSON documents from the audio server that the host's settings name. */
class AmaliaAudioApi(private val sdkSettings: AmaliaSdkSettings, private val client: OkHttpClient = OkHttpClient()) {
    /**
     * The mapping function runs inside the try, so a missing required JSON field ends as a Failure
     * rather than an exception.
     */
    suspend fun <T> getJson(path: String, map: (JSONObject) -> T): AmaliaResult<T> = withContext(Dispatchers.IO) {
        try {
            // Trailing slashes are trimmed from the base before one slash is added, so a base
            // ending in a slash and one without it both give the same URL.
            val request = Request.Builder().url(sdkSettings.audioBaseUrl().trimEnd('/') + "/" + path).build()
            // use closes the response even when the status check or the mapping throws.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $path")
                // A non-2xx status throws, so it reaches the catch and becomes a Failure like any
                // other error.
                AmaliaResult.Success(map(JSONObject(response.body!!.string())))
            }
        } catch (e: Exception) {
            AmaliaResult.Failure(AmaliaAudioNetworkException(e))
        }
    }

    /**
     * URLEncoder uses form encoding, so a space becomes a plus sign and a slash is escaped instead
     * of splitting the path.
     */
    fun encode(id: String): String = URLEncoder.encode(id, "UTF-8")
}

/** One podcast episode as the audio server describes it; [duration] in milliseconds. */
data class AmaliaPodcastEpisode(
    val id: String,
    val title: String,
    val podcastTitle: String,
    val duration: Long,
    val audioUrl: String,
    val imageUrl: String?,
)

/** A podcast's episodes, newest first. */
data class AmaliaPodcastPlaylist(val title: String, val description: String, val episodes: List<AmaliaPodcastEpisode>)

/**
 * Each call is one request with no caching, so repeated calls fetch again.
 */
class AmaliaPodcastEpisodeRepository(private val api: AmaliaAudioApi) {
    /** The episode that playing podcast [podcastId] starts. */
    suspend fun getPodcastEpisodeId(podcastId: String): AmaliaResult<String> =
        when (val result = getEpisode(podcastId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.id)
            is AmaliaResult.Failure -> result
        }

    /**
     * Fetches one episode by id and maps it with the shared episode mapper.
     */
    suspend fun getEpisode(id: String): AmaliaResult<AmaliaPodcastEpisode> =
        api.getJson("audio/podcast/${api.encode(id)}", ::episode)

    suspend fun getPlaylist(slug: String): AmaliaResult<AmaliaPodcastPlaylist> =
        api.getJson("audio/podcast/playlist/${api.encode(slug)}") { json ->
            val episodes = json.getJSONArray("episodes")
            // Episodes keep the order of the JSON array, and one malformed episode fails the whole
            // playlist.
            AmaliaPodcastPlaylist(
                json.getString("title"),
                json.getString("description"),
                (0 until episodes.length()).map { episode(episodes.getJSONObject(it)) },
            )
        }

    companion object {
        /**
         * id, title, duration and audioUrl are required and throw when absent; a missing
         * podcastTitle becomes an empty string, and a missing or empty imageUrl becomes null.
         */
        fun episode(json: JSONObject) = AmaliaPodcastEpisode(
            id = json.getString("id"),
            title = json.getString("title"),
            podcastTitle = json.optString("podcastTitle"),
            duration = json.getLong("duration"),
            audioUrl = json.getString("audioUrl"),
            imageUrl = json.optString("imageUrl").ifEmpty { null },
        )
    }
}
