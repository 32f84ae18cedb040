// Stand-in for the Twitter API that the Twitter Kit stand-in (stubs/twitter) calls (see ContentServer.kt), computed
// from data/adw_tweets.json:
//   GET /twitter/statuses/lookup.json?id=1,2   the tweets of those ids
//   GET /twitter/timeline.json?...             a timeline, newest first: a user's (screen_name), a collection's
//                                              (collection_id), a search (q, in the text) or a list's (slug and
//                                              owner_screen_name); count limits it
// The Twitter Kit stand-in reaches it through the setting TwitterApi.BASE_URL_SETTING (system property twitter.api.baseUrl).
package stubs.content

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object TwitterRoutes {
    /** The API's base URL on the stand-in, registering the routes at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/twitter/statuses/lookup.json") { r, _ ->
            val ids = r.query["id"].orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }.toSet()
            answer(tweets().filter { it["id"].asLong in ids })
        }
        ContentServer.route("/twitter/timeline.json") { r, _ ->
            val q = r.query
            val timeline = tweets().filter { t ->
                when {
                    q["screen_name"] != null -> t["screenName"].asString.equals(q["screen_name"], ignoreCase = true)
                    q["collection_id"] != null -> t.strings("collections").contains(q["collection_id"])
                    q["q"] != null -> t["text"].asString.contains(q["q"]!!, ignoreCase = true)
                    else -> t.strings("lists").contains("${q["owner_screen_name"]}/${q["slug"]}")
                }
            }.sortedByDescending { it["id"].asLong }
            answer(timeline.take(q["count"]?.toIntOrNull() ?: timeline.size))
        }
        ContentServer.baseUrl + "twitter/"
    }

    private fun tweets() = JsonParser.parseString(ContentServer.data("adw_tweets.json")).asJsonArray.map { it.asJsonObject }

    private fun JsonObject.strings(name: String) = getAsJsonArray(name)?.map { it.asString }.orEmpty()

    private fun answer(tweets: List<JsonObject>) = ContentResponse(200, JsonArray().apply { tweets.forEach { add(it) } }.toString())
}
