package nl.garnolin.mcdpg.amalia.destination.podcast.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.net.URLEncoder

/** A podcast's page and its episodes, a page at a time, from the audio server. */
class PodcastDestinationApi(private val sdkSettings: AmaliaSdkSettings, private val client: OkHttpClient = OkHttpClient()) {
    suspend fun getPodcastEpisodes(id: String, pageSize: Int): AmaliaResult<Component> =
        get(id, 0, pageSize) { json ->
            Component.Page(
                id, json.getString("title"), json.getString("description"),
                json.optString("imageUrl").ifEmpty { null }, json.optString("shareUrl").ifEmpty { null }, tiles(json),
            )
        }

    suspend fun getMoreEpisodes(id: String, offset: Int, pageSize: Int): AmaliaResult<List<TileComponent>> =
        get(id, offset, pageSize, ::tiles)

    private fun tiles(json: JSONObject): List<TileComponent> {
        val episodes = json.getJSONArray("episodes")
        return (0 until episodes.length()).map { episodes.getJSONObject(it) }.map {
            TileComponent(
                it.getString("id"), it.getString("title"), it.optString("description"),
                it.optString("imageUrl").ifEmpty { null }, it.getLong("duration"),
            )
        }
    }

    private suspend fun <T> get(id: String, offset: Int, limit: Int, map: (JSONObject) -> T): AmaliaResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val url = sdkSettings.audioBaseUrl().trimEnd('/') +
                    "/audio/podcast/playlist/${URLEncoder.encode(id, "UTF-8")}?offset=$offset&limit=$limit"
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@withContext AmaliaResult.Failure(AmaliaNetworkException.HttpError(response.code))
                    AmaliaResult.Success(map(JSONObject(response.body!!.string())))
                }
            } catch (e: Exception) {
                AmaliaResult.Failure(e)
            }
        }
}
