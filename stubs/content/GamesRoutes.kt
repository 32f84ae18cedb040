// Stand-in for the games destination's BFF server (it can't be had here), as routes on the content server:
// the destination's lists, bundles and game details, publications (HTTP 410 with the BFF's error body for a gone one,
// 404 for an unknown one), news, dynamic touch points and the logs posts, all computed from data/games_destination.json.
// The app reaches it through the setting BffEnvironment.baseUrlOverride (tests set it to ContentServer.baseUrl).
package stubs.content

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Answers the games BFF paths on ContentServer, registering every route the first time baseUrl is
 * read and then giving the server's root URL. Each request parses games_destination.json again
 * through data(), so edits to that file show up on the next call without a restart. Lists,
 * bundles, games and publications are rebuilt with obj and array, and obj drops null and JSON-null
 * values, so a field missing from the data is left out of the answer rather than sent as null.
 * Game ids become item cards through items, and accepted log bodies are appended to logs under its
 * own lock.
 */
object GamesRoutes {
    /** The posts the logs routes took in, newest last. */
    val logs = mutableListOf<String>()

    /** Registers the routes (once) and gives the BFF's base URL on the stand-in. */
    val baseUrl: String by lazy {
        ContentServer.route("/games/destination/featured") { _, _ -> ok(lists("featured")) }
        ContentServer.route("/games/destination/playlists") { _, _ -> ok(lists("playlists")) }
        ContentServer.route("/games/destination/bundles") { _, _ ->
            ok(array(data().getAsJsonArray("bundles").objects().map { bundle ->
                obj("id" to bundle["id"], "title" to bundle["title"], "slug" to bundle["slug"], "image" to image(bundle["image"]))
            }))
        }
        ContentServer.route("/games/destination/bundles/([^/]+)") { _, match -> bundle(match.groupValues[1]) }
        ContentServer.route("/games/destination/games/([^/]+)") { _, match -> game(match.groupValues[1]) }
        ContentServer.route("/games/destination/recently-played-options") { _, _ ->
            ok(obj("items" to array(games().entrySet().map { (id, game) ->
                obj("gameId" to id, "title" to game.asJsonObject["title"], "image" to image(game.asJsonObject["image"]))
            })))
        }
        ContentServer.route("/games/publications/([^/]+)") { _, match -> publication(match.groupValues[1]) }
        ContentServer.route("/games/news") { _, _ ->
            ok(obj("items" to array(data().getAsJsonArray("news").objects().map { news ->
                obj("id" to news["id"], "title" to news["title"], "url" to news["url"], "image" to image(news["image"]))
            })))
        }
        ContentServer.route("/games/dynamic-touch-points") { _, _ ->
            ok(obj("items" to array(data().getAsJsonArray("dynamicTouchPoints").objects().map { point ->
                obj("position" to point["position"], "type" to point["type"], "title" to point["title"],
                    "subtitle" to point["subtitle"], "slug" to point["slug"], "items" to items(point["games"]))
            })))
        }
        ContentServer.route("/games/logs(/image)?") { req, match -> log(req, match.groupValues[1].isNotEmpty()) }
        ContentServer.baseUrl
    }

    private fun data() = JsonParser.parseString(ContentServer.data("games_destination.json")).asJsonObject

    private fun games() = data().getAsJsonObject("games")

    private fun lists(name: String) = array(data().getAsJsonArray(name).objects().map { list ->
        obj("title" to list["title"], "slug" to list["slug"], "items" to items(list["games"]))
    })

    private fun bundle(id: String): ContentResponse {
        val bundle = data().getAsJsonArray("bundles").objects().firstOrNull { it["id"].asString == id }
            ?: return error(404, "NOT_FOUND", "no bundle $id")
        return ok(obj("id" to bundle["id"], "title" to bundle["title"], "slug" to bundle["slug"], "items" to items(bundle["games"])))
    }

    private fun game(id: String): ContentResponse {
        val publications = data().getAsJsonObject("publications")
        val game = games().getAsJsonObject(id) ?: return error(404, "NOT_FOUND", "no game $id")
        return ok(obj(
            "id" to id, "title" to game["title"], "introduction" to game["introduction"], "pushEnabled" to game["pushEnabled"],
            "variants" to array(game.getAsJsonArray("variants").objects().map { variant ->
                obj("name" to variant["name"], "publications" to array(variant["publications"].asJsonArray.map {
                    val publication = publications.getAsJsonObject(it.asString)
                    obj("id" to it, "title" to publication["title"], "subtitle" to publication["dayId"],
                        "image" to image(game["image"]), "stateful" to publication["stateful"])
                }))
            }),
        ))
    }

    private fun publication(id: String): ContentResponse {
        val data = data()
        val publication = data.getAsJsonObject("publications").getAsJsonObject(id) ?: return error(404, "NOT_FOUND", "no publication $id")
        if (publication["gone"]?.asBoolean == true) return ContentResponse(410, data.getAsJsonObject("gone").toString())
        val gameId = publication["game"].asString
        val game = data.getAsJsonObject("games").getAsJsonObject(gameId)
        return ok(obj(
            "id" to id, "gameId" to gameId, "title" to publication["title"], "url" to game["playUrl"].asString + id,
            "image" to image(game["image"]), "dayId" to publication["dayId"], "stateful" to publication["stateful"],
            "prerollAds" to publication["prerollAds"], "premium" to publication["premium"], "shareUrl" to game["playUrl"].asString + id + "?share=1",
        ))
    }

    /** A JSON log needs a message; an image log a PNG file part. */
    private fun log(req: ContentRequest, image: Boolean): ContentResponse {
        if (req.method != "POST") return error(405, "METHOD_NOT_ALLOWED", "POST only")
        val valid = if (image) "filename=\"image.png\"" in req.body
        else runCatching { JsonParser.parseString(req.body).asJsonObject.has("message") }.getOrDefault(false)
        if (!valid) return error(400, "BAD_REQUEST", "not a log")
        synchronized(logs) { logs += req.body }
        return ContentResponse(204, "")
    }

    private fun items(ids: JsonElement?): JsonArray = array(ids?.asJsonArray?.toList().orEmpty().map { id ->
        val game = games().getAsJsonObject(id.asString)
        obj("id" to id, "title" to game["title"], "subtitle" to game["subtitle"], "image" to image(game["image"]))
    })

    private fun JsonArray.objects() = map { it.asJsonObject }

    private fun image(url: JsonElement?): JsonElement? = url?.let { obj("url" to it) }

    private fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
        fields.forEach { (key, value) ->
            when (value) {
                is JsonElement -> if (!value.isJsonNull) add(key, value)
                is String -> addProperty(key, value)
                is Number -> addProperty(key, value)
                is Boolean -> addProperty(key, value)
            }
        }
    }

    private fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    private fun ok(body: JsonElement) = ContentResponse(200, body.toString())

    private fun error(status: Int, code: String, message: String) =
        ContentResponse(status, obj("code" to code, "message" to message).toString())
}
