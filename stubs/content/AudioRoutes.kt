// Stand-in for the audio server of the media SDK (article audio, podcast episodes and playlists and
// their sound files), registered on the local ContentServer. Podcasts and episodes come from
// stubs/content/data/audio.json; an article's audio is computed from its id; sound files are silent
// 8-bit PCM WAV files of the length the request asks for.
package stubs.content

import org.json.JSONArray
import org.json.JSONObject

object AudioRoutes {
    private const val SAMPLE_RATE = 8000

    fun register() {
        val data = JSONObject(ContentServer.data("audio.json"))
        val episodes = data.getJSONObject("episodes")
        val podcasts = data.getJSONObject("podcasts")

        fun episode(id: String): JSONObject? {
            val episode = episodes.optJSONObject(id) ?: return null
            val podcast = podcasts.keys().asSequence().map { podcasts.getJSONObject(it) }
                .firstOrNull { p -> (0 until p.getJSONArray("episodes").length()).any { p.getJSONArray("episodes").getString(it) == id } }
            val seconds = episode.getInt("seconds")
            return JSONObject()
                .put("id", id)
                .put("title", episode.getString("title"))
                .put("podcastTitle", podcast?.getString("title") ?: "")
                .put("duration", seconds * 1000L)
                .put("audioUrl", "${ContentServer.baseUrl}audio/file/$id.wav?seconds=$seconds")
        }

        ContentServer.route("/audio/article/([^/]+)") { _, match ->
            val id = match.groupValues[1]
            // An article is read at one minute per character of its id.
            val seconds = 60 * id.length
            ContentResponse(200, JSONObject()
                .put("title", "Artikel $id")
                .put("duration", seconds * 1000L)
                .put("audioUrl", "${ContentServer.baseUrl}audio/file/article-$id.wav?seconds=$seconds").toString())
        }
        ContentServer.route("/audio/podcast/playlist/([^/]+)") { request, match ->
            val podcast = podcasts.optJSONObject(match.groupValues[1])
                ?: return@route ContentResponse(404, """{"error":"unknown playlist"}""")
            val ids = podcast.getJSONArray("episodes")
            // A page of the episodes when the request names one (offset, limit), else all of them.
            val from = (request.query["offset"]?.toIntOrNull() ?: 0).coerceIn(0, ids.length())
            val to = (from + (request.query["limit"]?.toIntOrNull() ?: ids.length())).coerceIn(from, ids.length())
            ContentResponse(200, JSONObject()
                .put("title", podcast.getString("title"))
                .put("description", podcast.getString("description"))
                .put("episodes", JSONArray((from until to).map { episode(ids.getString(it)) })).toString())
        }
        ContentServer.route("/audio/podcast/([^/]+)") { _, match ->
            val id = match.groupValues[1]
            // A podcast's id plays its newest episode; an episode's id plays that episode.
            val episodeId = podcasts.optJSONObject(id)?.getJSONArray("episodes")?.getString(0) ?: id
            episode(episodeId)?.let { ContentResponse(200, it.toString()) }
                ?: ContentResponse(404, """{"error":"unknown podcast $id"}""")
        }
        ContentServer.route("/audio/file/[^/]+\\.wav") { request, _ ->
            ContentResponse(200, wav(request.query["seconds"]?.toIntOrNull() ?: 1), "audio/wav")
        }
    }

    /**
     * A silent mono 8-bit WAV file. The server sends its body as UTF-8 text, so every byte must stay
     * below 0x80: the length is trimmed until its bytes are, and the samples are 0x7F.
     */
    private fun wav(seconds: Int): String {
        fun ok(n: Int) = (0..3).all { (n shr (8 * it)) and 0xFF < 0x80 }
        var size = seconds * SAMPLE_RATE
        while (!ok(size) || !ok(size + 36)) size--
        fun le(n: Int, bytes: Int) = String(CharArray(bytes) { ((n shr (8 * it)) and 0xFF).toChar() })
        return "RIFF" + le(size + 36, 4) + "WAVE" + "fmt " + le(16, 4) + le(1, 2) + le(1, 2) +
            le(SAMPLE_RATE, 4) + le(SAMPLE_RATE, 4) + le(1, 2) + le(8, 2) + "data" + le(size, 4) +
            String(CharArray(size) { 0x7F.toChar() })
    }
}
