// Stand-in for the push server's subscription routes (see ContentServer.kt), on the mobile API:
//   GET    /mobile/push/channels?device=       the channels of data/push_settings.json, each with
//                                              the device's subscriptionState
//   PUT    /mobile/push/channels/{id}?device=  subscribes the device, DELETE unsubscribes; both
//                                              answer the channels as GET does (unknown id: 404)
//   GET    /mobile/push/tags?device=           the tag namespaces, each tag with isFollowed
//   PUT    /mobile/push/tags/{id}?device=      follows the tag, DELETE unfollows; both answer as GET
// Subscriptions are kept per device, in memory.
package stubs.content

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object PushRoutes {
    private val channels = mutableMapOf<String, MutableSet<String>>()
    private val tags = mutableMapOf<String, MutableSet<String>>()

    /** The mobile API's base URL on the stand-in, registering these routes at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/mobile/push/channels(/[^/]+)?") { request, match ->
            answer(request, match, channels, "channels") { it.getAsJsonArray("channels").map { c -> c.asJsonObject }.also { list ->
                list.forEach { c -> c.addProperty("subscriptionState", c["categoryId"].asString in subscribed(channels, request)) }
            } }
        }
        ContentServer.route("/mobile/push/tags(/[^/]+)?") { request, match ->
            answer(request, match, tags, "namespaces") { data ->
                data.getAsJsonArray("namespaces").flatMap { it.asJsonObject.getAsJsonArray("tags").map { t -> t.asJsonObject } }.also { list ->
                    list.forEach { t -> t.addProperty("isFollowed", t["tagId"].asString in subscribed(tags, request)) }
                }
            }
        }
        ContentServer.baseUrl + "mobile/"
    }

    private fun subscribed(store: MutableMap<String, MutableSet<String>>, request: ContentRequest) =
        synchronized(store) { store.getOrPut(request.query["device"].orEmpty()) { mutableSetOf() } }

    /**
     * Applies a PUT or DELETE of the id in the path to the device's set, then answers the data's
     * [key] part (the channels list, or an object holding the namespaces) with the items that
     * [items] marks; an id that the data doesn't hold is a 404.
     */
    private fun answer(
        request: ContentRequest, match: MatchResult, store: MutableMap<String, MutableSet<String>>, key: String,
        items: (JsonObject) -> List<JsonObject>,
    ): ContentResponse {
        val data = JsonParser.parseString(ContentServer.data("push_settings.json")).asJsonObject
        val id = match.groupValues[1].removePrefix("/")
        if (id.isNotEmpty()) {
            val known = items(data).any { (it["categoryId"] ?: it["tagId"]).asString == id }
            if (!known) return ContentResponse(404, """{"error":"no $key item $id"}""")
            val set = subscribed(store, request)
            synchronized(store) { if (request.method == "DELETE") set -= id else if (request.method == "PUT") set += id }
        }
        items(data)
        val body = if (key == "channels") data[key] else JsonObject().apply { add(key, data[key]) }
        return ContentResponse(200, body.toString())
    }
}
