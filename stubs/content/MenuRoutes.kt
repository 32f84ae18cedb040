// Stand-in for the super menu and settings routes of the app's server (see ContentServer.kt):
//   GET /mobile/supermenu         the super menu's cards (data/menu_supermenu.json)
//   GET /mobile/settings/{name}   one entry of data/menu_settings.json (a settings menu, or the terms
//                                 of use); an unknown name is a 404
package stubs.content

import com.google.gson.JsonParser

object MenuRoutes {
    /** The mobile API's base URL on the stand-in, registering these routes at the first call. */
    val baseUrl: String by lazy {
        ContentServer.route("/mobile/supermenu") { _, _ -> ContentResponse(200, ContentServer.data("menu_supermenu.json")) }
        ContentServer.route("/mobile/settings/([a-z]+)") { _, match ->
            val entry = JsonParser.parseString(ContentServer.data("menu_settings.json")).asJsonObject.get(match.groupValues[1])
            if (entry == null) ContentResponse(404, """{"error":"no settings ${match.groupValues[1]}"}""")
            else ContentResponse(200, entry.toString())
        }
        ContentServer.baseUrl + "mobile/"
    }
}
