// Stand-in for the newspaper's mobile API of the older article part (see ContentServer.kt), computed from
// data/adw_articles.json:
//   GET  /mobile/article/{id}               the article, its live-blog items (newest first, with those posted here)
//                                           and the ids of its tweets; an unknown id is a 404
//   GET  /mobile/article/{id}/state?since=  a live blog's updates since a time (ms): hasUpdates, count
//   POST /mobile/article/{id}/liveblog      the newsroom posts a live-blog item ({"text"}), timed now
//   GET  /mobile/match/{id}/summary         a match's summary
//   POST /mobile/poll/{id}/vote             counts a vote ({"vote": "up"|"down"}) and answers the poll's votes
// The app reaches it through the setting ApiManager.BASE_URL_SETTING (the system property adw.api.baseUrl).
package stubs.content

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object ArticleRoutes {
    private val posted = mutableMapOf<String, MutableList<JsonObject>>()
    private val votes = mutableMapOf<String, IntArray>()

    /** The API's base URL on the stand-in, registering the routes at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/mobile/article/([^/]+)") { _, m -> article(m.groupValues[1])?.let { ContentResponse(200, it.toString()) } ?: notFound(m.value) }
        ContentServer.route("/mobile/article/([^/]+)/state") { r, m -> state(m.groupValues[1], r.query["since"]?.toLongOrNull() ?: 0L) ?: notFound(m.value) }
        ContentServer.route("/mobile/article/([^/]+)/liveblog") { r, m -> post(m.groupValues[1], r.body) ?: notFound(m.value) }
        ContentServer.route("/mobile/match/([^/]+)/summary") { _, m ->
            data().getAsJsonObject("matches").getAsJsonObject(m.groupValues[1])?.let { ContentResponse(200, it.toString()) } ?: notFound(m.value)
        }
        ContentServer.route("/mobile/poll/([^/]+)/vote") { r, m -> vote(m.groupValues[1], r.body) ?: notFound(m.value) }
        ContentServer.baseUrl + "mobile/"
    }

    private fun notFound(path: String) = ContentResponse(404, """{"error":"nothing at $path"}""")

    private fun data() = JsonParser.parseString(ContentServer.data("adw_articles.json")).asJsonObject

    @Synchronized
    private fun article(id: String): JsonObject? {
        val article = data().getAsJsonObject("articles").getAsJsonObject(id) ?: return null
        article.addProperty("id", id)
        val components = article.getAsJsonArray("components")
        val items = (components.map { it.asJsonObject }.filter { it["type"].asString == "LIVEBLOG_UPDATE" } + posted[id].orEmpty())
            .sortedByDescending { it["time"].asLong }
        val rows = JsonArray()
        components.map { it.asJsonObject }.filter { it["type"].asString != "LIVEBLOG_UPDATE" }.forEach { rows.add(it) }
        items.forEach { rows.add(it) }
        article.add("components", rows)
        article.add("tweetIds", JsonArray().apply {
            rows.map { it.asJsonObject }.filter { it["type"].asString == "TWEET" }.forEach { add(it["tweetId"]) }
        })
        rows.map { it.asJsonObject }.filter { it["type"].asString == "POLL" }.forEach { poll ->
            votes[poll["id"].asString]?.let { poll.add("votes", JsonArray().apply { add(it[0]); add(it[1]) }) }
        }
        article.add("polls", JsonArray().apply { rows.map { it.asJsonObject }.filter { it["type"].asString == "POLL" }.forEach { add(it) } })
        return article
    }

    private fun state(id: String, since: Long): ContentResponse? {
        val items = article(id)?.getAsJsonArray("components")?.map { it.asJsonObject }?.filter { it["type"].asString == "LIVEBLOG_UPDATE" }
            ?: return null
        val update = JsonObject().apply {
            addProperty("hasUpdates", items.isNotEmpty())
            addProperty("count", items.count { it["time"].asLong > since })
        }
        return ContentResponse(200, update.toString())
    }

    @Synchronized
    private fun post(id: String, body: String): ContentResponse? {
        article(id) ?: return null
        val item = JsonObject().apply {
            addProperty("type", "LIVEBLOG_UPDATE")
            addProperty("text", JsonParser.parseString(body).asJsonObject["text"].asString)
            addProperty("time", System.currentTimeMillis())
        }
        posted.getOrPut(id) { mutableListOf() } += item
        return ContentResponse(201, item.toString())
    }

    @Synchronized
    private fun vote(id: String, body: String): ContentResponse? {
        val poll = data().getAsJsonObject("articles").entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("components") }
            .map { it.asJsonObject }.firstOrNull { it["type"].asString == "POLL" && it["id"].asString == id } ?: return null
        val counts = votes.getOrPut(id) { poll.getAsJsonArray("votes").map { it.asInt }.toIntArray() }
        counts[if (JsonParser.parseString(body).asJsonObject["vote"].asString == "up") 0 else 1]++
        poll.add("votes", JsonArray().apply { add(counts[0]); add(counts[1]) })
        return ContentResponse(200, poll.toString())
    }
}
