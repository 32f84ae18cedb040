// Stand-in for the content server's collection route (see ContentServer.kt):
//   GET /mobile/collections/{id}   one collection of data/collections_articles.json, with its share link made
//                                  from the id unless the data gives its own, and its inline articles numbered
//                                  in order; an unknown id is a 404
package stubs.content

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object CollectionRoutes {
    /** The mobile API's base URL on the stand-in, registering the route at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/mobile/collections/([^/]+)") { _, match -> collection(match.groupValues[1]) }
        ContentServer.baseUrl + "mobile/"
    }

    private fun collection(id: String): ContentResponse {
        val all = JsonParser.parseString(ContentServer.data("collections_articles.json")).asJsonObject
        val article = all.getAsJsonObject(id) ?: return ContentResponse(404, """{"error":"no collection $id"}""")
        article.addProperty("id", id)
        val title = article.get("title")?.asString
        if (!article.has("share")) article.add("share", JsonObject().apply {
            add("content", JsonObject().apply {
                addProperty("text", title)
                addProperty("url", "https://news.example/collection/$id")
            })
        })
        article.getAsJsonArray("components").map { it.asJsonObject }.filter { it.get("type")?.asString == "INLINE_ARTICLE" }
            .forEachIndexed { index, inline -> inline.addProperty("position", index + 1) }
        return ContentResponse(200, article.toString())
    }
}
