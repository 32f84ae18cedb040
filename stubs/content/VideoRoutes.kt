// Stand-in for the video destination's server (the pages of a video wall and their further items),
// registered on the local ContentServer. Shows, productions, playlists and keywords come from
// stubs/content/data/video_content.json; each page is built from the request: its mountpoint, page
// type and id, with the first `limit` items of a list and the rest a page at a time (`offset`, `limit`).
package stubs.content

import org.json.JSONArray
import org.json.JSONObject

object VideoRoutes {
    fun register() {
        val data = JSONObject(ContentServer.data("video_content.json"))
        val shows = data.getJSONObject("shows")
        val productions = data.getJSONObject("productions")
        val playlists = data.getJSONObject("playlists")
        val keywords = data.getJSONObject("keywords")

        fun ids(array: JSONArray) = (0 until array.length()).map { array.getString(it) }
        fun slug(title: String) = title.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
        fun link(mountpoint: String, kind: String, title: String, id: String?) =
            JSONObject().put("href", "/$mountpoint/$kind" + (id?.let { "/${slug(title)}-$it" } ?: "")).put("title", title).put("mountpoint", mountpoint)
        fun showOf(pid: String) = shows.keys().asSequence().first { ids(shows.getJSONObject(it).getJSONArray("productions")).contains(pid) }
        fun listItems(list: String): List<String>? = when {
            list == "all" -> productions.keys().asSequence().toList().sortedDescending()
            list.startsWith("show-") -> shows.optJSONObject(list.removePrefix("show-"))?.let { ids(it.getJSONArray("productions")) }
            list.startsWith("keyword-") -> list.removePrefix("keyword-").let { kid ->
                productions.keys().asSequence().filter { ids(productions.getJSONObject(it).getJSONArray("keywords")).contains(kid) }.toList()
            }
            else -> null
        }

        fun tile(mountpoint: String, pid: String, type: String, componentName: String): JSONObject {
            val p = productions.getJSONObject(pid)
            val live = p.optBoolean("live")
            // A live production gets a window from 600,000 ms (ten minutes) before this request to
            // 3,000,000 ms (fifty minutes) after it, so it always shows as running whenever it is
            // asked for, rather than at a scheduled event time.
            val now = System.currentTimeMillis()
            return JSONObject().put("component", "tile").put("id", pid).put("title", p.getString("title"))
                .put("description", shows.getJSONObject(showOf(pid)).getString("title"))
                .put("durationMillis", p.getInt("seconds") * 1000L)
                .put("type", if (live) "LiveEvent" else type).put("componentName", componentName)
                .put("authLevel", p.getString("auth"))
                .put("link", link(mountpoint, "productie", p.getString("title"), pid))
                .put("liveEvent", if (live) JSONObject().put("startDateTimestampMs", now - 600_000).put("endDateTimestampMs", now + 3_000_000) else null)
        }
        fun poster(mountpoint: String, sid: String) = shows.getJSONObject(sid).getString("title").let { title ->
            JSONObject().put("component", "tile").put("id", sid).put("title", title).put("label", title).put("type", "Poster")
                .put("componentName", "Carousel").put("link", link(mountpoint, "serie", title, sid))
        }
        fun section(title: String?, link: JSONObject?, vararg content: JSONObject) = JSONObject().put("component", "section")
            .put("title", title).put("link", link).put("content", JSONArray(content.toList()))
        fun list(component: String, tiles: List<JSONObject>) = JSONObject().put("component", component).put("content", JSONArray(tiles))
        fun loadable(mountpoint: String, listId: String, type: String, limit: Int) =
            list("loadableList", listItems(listId)!!.take(limit).map { tile(mountpoint, it, type, "LoadableList") })
                .put("loadMorePath", "/video/list/$listId")
        fun tag(mountpoint: String, kid: String) = keywords.getJSONObject(kid).getString("title").let {
            JSONObject().put("title", it).put("link", link(mountpoint, "hashtag", it, kid))
        }
        fun page(title: String, pageType: String, path: String, vararg content: JSONObject) = JSONObject().put("component", "page")
            .put("title", title).put("content", JSONArray(content.toList()))
            .put("meta", JSONObject().put("canonicalUrl", "https://video.example$path").put("pageType", pageType)
                .put("pageScreenName", "video/$pageType").put("pageNavpath", path).put("title", title))

        fun page(mountpoint: String, pageType: String, id: String?, limit: Int): JSONObject? = when (pageType) {
            "home" -> {
                val pl = data.getJSONObject("home").getString("featuredPlaylist")
                val playlist = playlists.getJSONObject(pl)
                page(
                    data.getJSONObject("home").getString("title"), pageType, "/$mountpoint",
                    section(playlist.getString("title"), link(mountpoint, "playlist", playlist.getString("title"), pl),
                        list("carousel", ids(playlist.getJSONArray("productions")).map { tile(mountpoint, it, "Responsive", "Carousel") })),
                    section("Programma's", link(mountpoint, "series", "Alle programma's", null),
                        list("carousel", shows.keys().asSequence().map { poster(mountpoint, it) }.toList())),
                    section("Nieuwste video's", null, loadable(mountpoint, "all", "Square", limit)),
                ).put("topNavigationItems", JSONArray(keywords.keys().asSequence().map { tag(mountpoint, it) }.toList()))
            }
            "shows" -> page("Programma's", pageType, "/$mountpoint/series",
                section(null, null, list("gridList", shows.keys().asSequence().map { poster(mountpoint, it) }.toList())))
            "show" -> shows.optJSONObject(id.orEmpty())?.let { show ->
                page(show.getString("title"), pageType, "/$mountpoint/serie/$id", section("Afleveringen", null, loadable(mountpoint, "show-$id", "Bar", limit)))
                    .put("featured", JSONArray().put(JSONObject().put("component", "hero").put("id", id).put("urn", "urn:show:$id")
                        .put("title", show.getString("title")).put("description", show.getString("description")).put("heroType", "Show")
                        .put("favouriteEnabled", true).put("pushEnabled", true).put("productionCount", show.getJSONArray("productions").length())))
            }
            "playlist" -> playlists.optJSONObject(id.orEmpty())?.let { playlist ->
                page(playlist.getString("title"), pageType, "/$mountpoint/playlist/$id",
                    section(null, null, list("gridList", ids(playlist.getJSONArray("productions")).map { tile(mountpoint, it, "Square", "GridList") })))
            }
            "keyword" -> keywords.optJSONObject(id.orEmpty())?.let { keyword ->
                page(keyword.getString("title"), pageType, "/$mountpoint/hashtag/$id", section(null, null, loadable(mountpoint, "keyword-$id", "Square", limit)))
                    .put("topNavigationItems", JSONArray(keywords.keys().asSequence().map { tag(mountpoint, it) }.toList()))
            }
            "production" -> productions.optJSONObject(id.orEmpty())?.let { p ->
                val sid = showOf(id!!)
                val show = shows.getJSONObject(sid)
                val episodes = ids(show.getJSONArray("productions"))
                val next = episodes.getOrNull(episodes.indexOf(id) + 1)
                page(p.getString("title"), pageType, "/$mountpoint/productie/$id",
                    section("Meer van ${show.getString("title")}", null, list("carousel", episodes.map { tile(mountpoint, it, "Responsive", "Carousel") })))
                    .put("featured", JSONArray()
                        .put(JSONObject().put("component", "production").put("productionId", id)
                            .put("liveEvent", tile(mountpoint, id, "", "").opt("liveEvent"))
                            .put("autoPlayNextLink", next?.let { link(mountpoint, "productie", productions.getJSONObject(it).getString("title"), it) }))
                        .put(JSONObject().put("component", "metaData").put("title", p.getString("title"))
                            .put("description", "${show.getString("title")}: ${p.getString("title")}")
                            .put("linkBars", JSONArray().put(JSONObject().put("contentId", sid).put("urn", "urn:show:$sid")
                                .put("link", link(mountpoint, "serie", show.getString("title"), sid)).put("productionCount", episodes.size)))
                            .put("tags", JSONArray(ids(p.getJSONArray("keywords")).map { tag(mountpoint, it) }))))
            }
            else -> null
        }

        ContentServer.route("/video/list/([^/]+)") { request, match ->
            val items = listItems(match.groupValues[1]) ?: return@route ContentResponse(404, """{"error":"unknown list"}""")
            val from = (request.query["offset"]?.toIntOrNull() ?: 0).coerceIn(0, items.size)
            val to = (from + (request.query["limit"]?.toIntOrNull() ?: items.size)).coerceIn(from, items.size)
            val type = if (match.groupValues[1].startsWith("show-")) "Bar" else "Square"
            ContentResponse(200, JSONArray(items.subList(from, to).map { tile("play", it, type, "LoadableList") }).toString())
        }
        ContentServer.route("/video/([^/]+)/([^/]+)/([^/]+)(?:/([^/]+))?") { request, match ->
            val (mountpoint, _, pageType, id) = match.destructured
            page(mountpoint, pageType, id.ifEmpty { null }, request.query["limit"]?.toIntOrNull() ?: 15)
                ?.let { ContentResponse(200, it.toString()) }
                ?: ContentResponse(404, """{"error":"no $pageType page $id"}""")
        }
    }
}
