// Stand-in for the podcast destination's home page server, as a route on the local ContentServer
// (beside the audio routes, under the same base URL): GET /podcast/home lays out the sections of
// stubs/content/data/podcast_home.json, filled from the podcasts and episodes of audio.json.
package stubs.content

import org.json.JSONArray
import org.json.JSONObject

object PodcastRoutes {
    fun register() {
        val audio = JSONObject(ContentServer.data("audio.json"))
        val podcasts = audio.getJSONObject("podcasts")
        val episodes = audio.getJSONObject("episodes")
        val layout = JSONObject(ContentServer.data("podcast_home.json")).getJSONArray("sections")

        ContentServer.route("/podcast/home") { _, _ ->
            val sections = (0 until layout.length()).map { layout.getJSONObject(it) }.map { section ->
                val ids = section.getJSONArray("podcasts").let { a -> (0 until a.length()).map { a.getString(it) } }
                val items = ids.filter { podcasts.has(it) }.map { id ->
                    val podcast = podcasts.getJSONObject(id)
                    val episodeIds = podcast.getJSONArray("episodes")
                    if (section.getString("type") == "episode-list") {
                        // A podcast's newest episode: the first of its list.
                        val episodeId = episodeIds.getString(0)
                        val episode = episodes.getJSONObject(episodeId)
                        JSONObject().put("id", episodeId).put("title", episode.getString("title"))
                            .put("description", podcast.getString("title")).put("duration", episode.getInt("seconds") * 1000L)
                    } else {
                        JSONObject().put("id", id).put("title", podcast.getString("title"))
                            .put("description", "${episodeIds.length()} afleveringen")
                    }
                }
                JSONObject().put("type", section.getString("type")).put("title", section.optString("title")).put("items", JSONArray(items))
            }
            ContentResponse(200, JSONObject().put("sections", JSONArray(sections)).toString())
        }
    }
}
