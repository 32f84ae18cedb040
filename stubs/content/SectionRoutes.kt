// Stand-in for the mobile API's section and configuration routes (the app's content server can't be had):
// /mobile/sections/{id}?page=&region= answers one page of that section's items from data/news_sections.json,
// filtered by region where items name one; /mobile/config answers data/news_config.json. Unknown sections get 404.
package stubs.content

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object SectionRoutes {
    private const val PAGE_SIZE = 8

    /** Registers the routes (once) and gives the mobile API's base URL on the stand-in. */
    val baseUrl: String by lazy {
        ContentServer.route("/mobile/sections/([^/]+)") { req, match -> section(match.groupValues[1], req) }
        ContentServer.route("/mobile/config") { _, _ -> ContentResponse(200, ContentServer.data("news_config.json")) }
        ContentServer.baseUrl + "mobile/"
    }

    private fun section(id: String, req: ContentRequest): ContentResponse {
        val sections = JsonParser.parseString(ContentServer.data("news_sections.json")).asJsonObject
        val section = sections.getAsJsonObject(id) ?: return ContentResponse(404, """{"error":"no section $id"}""")
        val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val region = req.query["region"]
        val all = section.getAsJsonArray("items").map { it.asJsonObject }
            .filter { item -> item.get("region")?.asString.let { it == null || it == region } }
        val pageItems = all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
        val answer = JsonObject().apply {
            addProperty("id", id)
            section.entrySet().filter { it.key != "items" }.forEach { add(it.key, it.value) }
            addProperty("page", page)
            addProperty("hasMore", page * PAGE_SIZE < all.size)
            add("items", JsonArray().apply { pageItems.forEach { add(it) } })
        }
        return ContentResponse(200, answer.toString())
    }
}
